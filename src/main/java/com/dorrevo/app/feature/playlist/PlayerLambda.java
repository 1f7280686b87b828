/*
 * Packs two pointer-input callbacks into one class: invoke casts its argument to q1.b_2 and, by
 * kind, passes first, second and scope to RateRulerBar's onPointerEvent (kind 0) or to
 * PlayerProgress's onPointerInput (kind 1).
 */
package com.dorrevo.app.feature.playlist;

import java.util.List;

import y0.b1_2;
import y0.y0_2;

public final class PlayerLambda implements q9.c_2 {
   // selects which captured lambda body invoke runs
   public final int kind;
   public final Object first;
   public final Object second;
   public final b1_2 scope;

   public PlayerLambda(q9.c_2 first, List second, b1_2 scope) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.scope = scope;
   }

   public PlayerLambda(b1_2 scope, y0_2 first, y0_2 second) {
      this.kind = 1;
      this.scope = scope;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.kind) {
         case 0:
            return PlaylistPlayerHostKt$RateRulerBar$3$1.onPointerEvent((q9.c_2)this.first, (List)this.second, this.scope, (q1.b_2)input);
         case 1:
         // kind is final and only the two constructors set it, to 0 or 1, so default is never
         // reached on its own.
         default:
            return PlaylistPlayerScreenKt$PlayerProgress$1$2$1.onPointerInput(this.scope, (y0_2)this.first, (y0_2)this.second, (q1.b_2)input);
      }
   }
}
