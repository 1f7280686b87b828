/*
 * A zero-argument callback whose invoke casts target and calls one helper chosen by kind:
 * isScrollInProgress (0), getLayoutInfo (1) or readState (2).
 */
package com.dorrevo.app.feature.playlist;

import q9.a_2;

import y.v_2;

import y0.b1_2;

public final class PlayerThunk implements a_2 {
   // selects which captured lambda body invoke runs
   public final int kind;
   public final Object target;

   public PlayerThunk(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return PlaylistPlayerScreenKt$PlayerBody$1$1$1$1.isScrollInProgress((v_2)this.target);
         case 1:
            return PlaylistPlayerScreenKt$PlayerBody$1$2$1.getLayoutInfo((v_2)this.target);
         case 2:
         // Any other kind also lands here, so the target must then cast to b1_2.
         default:
            return PlaylistPlayerScreenKt$PlayerProgress$1$2$1.readState((b1_2)this.target);
      }
   }
}
