/*
 * Packages the values a composable body needs into one object and, each time the runtime invokes
 * it with a composer and a change-flag integer, forwards them all to
 * AccountBindScreenKt.bindCodeContent; the class does nothing beyond that forwarding.
 */
package com.dorrevo.app.feature.profile;

import android.content.Context;

import coroutines.CoroutineScope;

import functions.ComposeLambda2;
import functions.Function0;

import compose.CompositionState;
import compose.Composer;

public final class AccountBindScreenLambda implements ComposeLambda2 {
   public final CoroutineScope owner;
   public final CompositionState phoneState;
   public final boolean embedded;
   public final BindDeps deps;
   public final CompositionState codeState;
   public final CompositionState sendState;
   public final Context context;
   public final Function0 bindState;
   public final CompositionState errorState;

   /**
    * Stores each captured value unchanged, with no null checks.
    */
   public AccountBindScreenLambda(CoroutineScope owner, CompositionState phoneState, boolean embedded, BindDeps deps, CompositionState codeState, CompositionState sendState, Context context, Function0 bindState, CompositionState errorState) {
      this.deps = deps;
      this.owner = owner;
      this.embedded = embedded;
      this.context = context;
      this.bindState = bindState;
      this.phoneState = phoneState;
      this.codeState = codeState;
      this.sendState = sendState;
      this.errorState = errorState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The arguments go in a different order from the constructor: deps first, then owner,
      // embedded, context and bindState, then the four states, with the composer and the flags
      // last.
      return AccountBindScreenKt.bindCodeContent(this.deps, this.owner, this.embedded, this.context, this.bindState, this.phoneState, this.codeState, this.sendState, this.errorState, composer, changed);
   }
}
