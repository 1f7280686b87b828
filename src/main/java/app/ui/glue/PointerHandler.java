/*
 * Handles pointer input in one of two ways, chosen by the constructor. Kind 0 runs a
 * PagerLaunchCoroutine through ca.a0_2.i with the handler's continuation. Kind 1 wraps the G value
 * of j2.f_2.x for the pointer scope in an a5.m0_2 and passes it, with the stored d2.j_2 action and
 * the list state, to s.g2_2.c. Both return the suspended marker when the call suspends and Unit
 * otherwise.
 */
package app.ui.glue;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    /**
     * Holds a p0.q0 for kind 0 and a d2.j_2 for kind 1, and invoke casts it to match.
     */
    public final Object $this_with;
    public final ListState this$0;

    public PointerHandler(ListState listState, p0.q0 pagerState) {
        this.kind = 0;
        this.this$0 = listState;
        this.$this_with = pagerState;
    }

    public PointerHandler(d2.j_2 suspendAction, ListState listState) {
        this.kind = 1;
        this.$this_with = suspendAction;
        this.this$0 = listState;
    }

    @Override
    public final Object invoke(d2.b0_2 pointerScope, g9.c_2 continuation) {
        switch (this.kind) {
            case 0:
                p0.q0 pagerState = (p0.q0) this.$this_with;
                ListState listState = this.this$0;
                Object coroutineScope = ca.a0_2.i(new PagerLaunchCoroutine(pointerScope, listState, pagerState, null), continuation);
                return coroutineScope == h9.a_2.COROUTINE_SUSPENDED ? coroutineScope : c9.f0_2.a;
            default:
                // The pointer scope must be a d2.s0; any other type throws ClassCastException, and
                // getClass throws on null.
                d2.s0 pointerScopeImpl = (d2.s0) pointerScope;
                pointerScopeImpl.getClass();
                k2.t2_2 owner = j2.f_2.x(pointerScopeImpl).G;
                a5.m0_2 pointerContext = new a5.m0_2(owner);
                d2.j_2 suspendAction = (d2.j_2) this.$this_with;
                ListState listState2 = this.this$0;
                Object result = s.g2_2.c(pointerScope, new a0.j_2(suspendAction, pointerContext, listState2, null), continuation);
                return result == h9.a_2.COROUTINE_SUSPENDED ? result : c9.f0_2.a;
        }
    }
}
