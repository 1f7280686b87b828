/*
 * Runs as a coroutine body. invoke builds a fresh copy through create, handing over the ca.x_2
 * scope and the continuation, then runs invokeSuspend. invokeSuspend starts two tasks in that
 * scope through ca.a0_2.v and returns Unit right after: a PagerTask given the pointer scope and
 * the list state, and an a0.k_2 given the pointer scope and the pager state.
 */
package app.ui.glue;

public final class PagerLaunchCoroutine extends i9.i_2 implements q9.e_2 {
    public Object scope;
    public final d2.b0_2 $this_invoke;
    public final p0.q0 $this_with;
    public final ListState this$0;

    public PagerLaunchCoroutine(d2.b0_2 pointerScope, ListState listState, p0.q0 pagerState, g9.c_2 continuation) {
        super(2, continuation);
        this.$this_invoke = pointerScope;
        this.this$0 = listState;
        this.$this_with = pagerState;
    }

    @Override
    public final g9.c_2 create(Object obj, g9.c_2 continuation) {
        PagerLaunchCoroutine pagerLaunchCoroutine = new PagerLaunchCoroutine(this.$this_invoke, this.this$0, this.$this_with, continuation);
        // invokeSuspend reads scope as the ca.x_2 to launch into; a copy built without this
        // assignment would leave it null.
        pagerLaunchCoroutine.scope = obj;
        return pagerLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PagerLaunchCoroutine pagerLaunchCoroutine = (PagerLaunchCoroutine) create((ca.x_2) obj, (g9.c_2) obj2);
        c9.f0_2 unit = c9.f0_2.a;
        pagerLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h9.a_2 coroutineSingletons = h9.a_2.COROUTINE_SUSPENDED;
        k7.a_2.I(obj);
        ca.x_2 coroutineScope = (ca.x_2) this.scope;
        ca.y_2 start = ca.y_2.DEFAULT;
        ca.a0_2.v(coroutineScope, null, new PagerTask(this.$this_invoke, this.this$0, null, 0), 1);
        ca.a0_2.v(coroutineScope, null, new a0.k_2(this.$this_invoke, this.$this_with, null, 3), 1);
        return c9.f0_2.a;
    }
}
