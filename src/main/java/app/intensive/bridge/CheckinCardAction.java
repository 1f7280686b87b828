/*
 * Bundles the context, coroutine scope, states, UI state and label captured by the check-in card
 * sheet into one no-argument action. Each constructor fixes kind. The view-model constructor sets
 * 0, which forwards to the share-click handler, and the Action0 constructor sets 1, which forwards
 * to the long-press save handler. invoke passes the stored values to the chosen handler in the
 * order that handler takes them, which differs between the two.
 */
package app.intensive.bridge;

import android.content.Context;

import action.Action0;

import card.CheckinCardUiState;

import com.dorrevo.app.feature.intensive.CheckinCardSheetKt;
import com.dorrevo.app.feature.intensive.CheckinCardViewModel;

import coroutine.CoroutineScope;

import runtime.CompositionState;
import runtime.RememberedState;

public final class CheckinCardAction implements function.Function0 {
    // Selects which callback this shared function forwards to.
    public final int kind;
    public final Context context;
    /**
     * Holds a CheckinCardViewModel for kind 0 and an Action0 for kind 1. The constructors keep the
     * owner's type matched to kind, which invoke relies on when it casts.
     */
    public final Object owner;
    public final CoroutineScope scope;
    public final CompositionState state;
    public final RememberedState rememberedState;
    public final CompositionState otherState;
    public final CheckinCardUiState uiState;
    public final String label;

    /**
     * Sets kind 1. The second and third CompositionState arguments land in rememberedState and
     * otherState, the slots case 1 passes after state.
     */
    public CheckinCardAction(Context context, Action0 action0, CoroutineScope coroutineScope, CompositionState compositionState, CompositionState compositionState2, CompositionState compositionState3, CheckinCardUiState checkinCardUiState, String str) {
        this.kind = 1;
        this.context = context;
        this.owner = action0;
        this.scope = coroutineScope;
        this.state = compositionState;
        this.rememberedState = compositionState2;
        this.otherState = compositionState3;
        this.uiState = checkinCardUiState;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CheckinCardSheetKt.onShareClick((CheckinCardViewModel) this.owner, (String) this.label, this.scope, this.rememberedState, this.state, this.uiState, this.context, this.otherState);
            default:
                return CheckinCardSheetKt.onLongPressSave(this.context, (Action0) this.owner, this.scope, this.state, this.rememberedState, this.otherState, this.uiState, this.label);
        }
    }

    /**
     * Sets kind 0 and fills the same fields as the other constructor. The arguments come in the
     * order the share-click handler takes them.
     */
    public CheckinCardAction(CheckinCardViewModel checkinCardViewModel, String str, CoroutineScope coroutineScope, RememberedState rememberedState, CompositionState compositionState, CheckinCardUiState checkinCardUiState, Context context, CompositionState compositionState2) {
        this.kind = 0;
        this.owner = checkinCardViewModel;
        this.label = str;
        this.scope = coroutineScope;
        this.rememberedState = rememberedState;
        this.state = compositionState;
        this.uiState = checkinCardUiState;
        this.context = context;
        this.otherState = compositionState2;
    }
}
