/*
 * Acts as a two-argument function over a composer and an int of flags, where kind chooses one of
 * three bodies and the four Object fields are cast to suit it. Kind 0 reads a value from an h1_2
 * state and tests it and a second value taken from the state against multiple, giving 0 or 1
 * floats. It passes both floats to l1_2.c, uses the result to build a layer block, and opens a
 * node that holds the content. Kind 1 forwards its four fields to u0.m1_2.a. Any other kind lays
 * out a row of two fields that share one o6_2 state.
 */
package motion;

import app.ui.glue.i1_2;

import o.c1_2;
import o.e1_2;
import o.h1_2;
import o.l1_2;
import o.m1_2;
import o.n1_2;

import u0.b6_2;
import u0.c6_2;
import u0.e4_2;
import u0.l5;
import u0.m6_2;
import u0.o6_2;
import u0.q6;

import w.j1_2;

import y0.b1_2;
import y0.o1_2;
import y0.r2_2;

public final class ComposeContentLambda extends r9.s_2 implements q9.e_2 {
    /**
     * Chooses the branch in invoke: 0, 1, or any other value for the row of two fields.
     */
    public final int kind;
    /**
     * Kind 0: the g1.e_2 content, invoked with multiple. Kind 1: a q9.e_2 content. Other kinds:
     * the second b1_2 field.
     */
    public final Object modifier;
    /**
     * Kind 0: the m1_2 spec given to l1_2.c. Kind 1: an e4_2. Other kinds: the o6_2 state shared
     * by both fields.
     */
    public final Object selected;
    /**
     * Kind 0: the value each state reading is tested against, which is also the content's first
     * argument. Kind 1: a q6. Other kinds: the l5 colors given to both fields.
     */
    public final Object multiple;
    /**
     * Kind 0: the h1_2 state. Kind 1: a u0.o0_2. Other kinds: the first b1_2 field.
     */
    public final Object target;

    /**
     * Parameter order differs from field order: modifier comes fourth and kind comes last.
     */
    public ComposeContentLambda(Object target, Object selected, Object multiple, Object modifier, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.selected = selected;
        this.multiple = multiple;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object multiple = this.multiple;
        Object selected = this.selected;
        Object target = this.target;
        switch (i) {
            case 0: {
                y0.o_2 composer = (y0.o_2) obj;
                int intValue = ((Number) obj2).intValue();
                Integer zero = 0;
                // Example: flags 6 give 6 & 3 = 2, so shouldCompose is false; flags 7 give 3, so
                // it is true and changedBit is 1.
                boolean shouldCompose = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                y0.s_2 composerImpl = (y0.s_2) composer;
                if (composerImpl.N(changedBit, shouldCompose)) {
                    h1_2 state = (h1_2) target;
                    m1_2 spec = (m1_2) selected;
                    n1_2 converter = o.d_2.j;
                    y0.u0_2 empty = y0.n_2.a;
                    Object current;
                    // When g() is true the value comes straight from c(). Otherwise the slot value
                    // from K() is reused, and c() runs again only when f(state) is true or the
                    // slot holds the sentinel y0.n_2.a, with the new value passed to g0.
                    if (state.g()) {
                        // Each W(key) in this branch pairs with a p(false) before the next group
                        // begins.
                        composerImpl.W(1666853325);
                        composerImpl.p(false);
                        current = state.c();
                    } else {
                        composerImpl.W(1666599280);
                        boolean changed = composerImpl.f(state);
                        current = composerImpl.K();
                        if (changed || current == empty) {
                            // The read runs between h3.c_2.D and h3.c_2.H, and the finally block
                            // makes H run with the saved snapshot, previous value and observer
                            // even if c() throws.
                            i1.g_2 snapshot = h3.c_2.C();
                            q9.c_2 observer = snapshot != null ? snapshot.e() : null;
                            i1.g_2 previous = h3.c_2.D(snapshot);
                            try {
                                current = state.c();
                            } finally {
                                h3.c_2.H(snapshot, previous, observer);
                            }
                            composerImpl.g0(current);
                        }
                        composerImpl.p(false);
                    }
                    composerImpl.W(1378811975);
                    // Example: if r9.r_2.a(current, multiple) is true the starting fraction is
                    // 1.0, otherwise it is 0.0.
                    float initial = r9.r_2.a(current, multiple) ? 1.0f : 0.0f;
                    composerImpl.p(false);
                    Float initialValue = Float.valueOf(initial);
                    boolean changedFirst = composerImpl.f(state);
                    Object firstState = composerImpl.K();
                    // This follows the same check-then-store pattern: the kind 0 LazyValueSupplier
                    // returns state.d.getValue(), and it is rebuilt only when f(state) is true or
                    // the slot holds the sentinel.
                    if (changedFirst || firstState == empty) {
                        firstState = y0.b_2.p(new LazyValueSupplier(0, state));
                        composerImpl.g0(firstState);
                    }
                    Object currentValue = ((r2_2) firstState).getValue();
                    composerImpl.W(1378811975);
                    // The target comes from the supplier's value, not from current. So if current
                    // passes the test against multiple and this value does not, l1_2.c receives
                    // 1.0 as the initial value and 0.0 as the target.
                    float targetFraction = r9.r_2.a(currentValue, multiple) ? 1.0f : 0.0f;
                    composerImpl.p(false);
                    Float targetValue = Float.valueOf(targetFraction);
                    boolean changedSecond = composerImpl.f(state);
                    Object secondState = composerImpl.K();
                    if (changedSecond || secondState == empty) {
                        // The kind 1 supplier returns state.f(), and its value is cast to c1_2.
                        secondState = y0.b_2.p(new LazyValueSupplier(1, state));
                        composerImpl.g0(secondState);
                    }
                    c1_2 segmentValue = (c1_2) ((r2_2) secondState).getValue();
                    composerImpl.W(955869654);
                    composerImpl.p(false);
                    // The state, both fractions, the spec and the converter o.d_2.j all go to
                    // l1_2.c. Its result is what f checks before the z_2 layer block is rebuilt.
                    e1_2 animation = l1_2.c(state, initialValue, targetValue, spec, converter, composerImpl, 0);
                    boolean changedAnimation = composerImpl.f(animation);
                    Object layerBlock = composerImpl.K();
                    if (changedAnimation || layerBlock == empty) {
                        layerBlock = new z_2(animation, 0);
                        composerImpl.g0(layerBlock);
                    }
                    q9.c_2 block = (q9.c_2) layerBlock;
                    // The block is attached to the base modifier k1.o_2.a, and k1.a_2.c receives
                    // the result together with the composer.
                    k1.r_2 layered = androidx.compose.ui.graphics.a_2.a(k1.o_2.a, block);
                    g1.e_2 content = (g1.e_2) this.modifier;
                    h2.m0_2 measurePolicy = w.n_2.d(k1.c_2.a, false);
                    // The hash is taken from composerImpl.T before the node opens. It is written
                    // through setHash only when S is true or the slot from K() holds a different
                    // value.
                    int hashCode = Long.hashCode(composerImpl.T);
                    o1_2 locals = composerImpl.l();
                    k1.r_2 materialized = k1.a_2.c(layered, composerImpl);
                    j2.k_2.l.getClass();
                    j2.i_2 factory = j2.j_2.b;
                    // Z() opens the node that p(true) closes after the content. k(factory) runs
                    // when S is true and j0() otherwise, and then the measure policy, locals, hash
                    // and modifier are set in that order.
                    composerImpl.Z();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.j0();
                    }
                    y0.b_2.z(measurePolicy, j2.j_2.f, composerImpl);
                    y0.b_2.z(locals, j2.j_2.e, composerImpl);
                    j2.h setHash = j2.j_2.g;
                    if (composerImpl.S || !r9.r_2.a(composerImpl.K(), Integer.valueOf(hashCode))) {
                        a5.r_2.v(hashCode, composerImpl, hashCode, setHash);
                    }
                    y0.b_2.z(materialized, j2.j_2.d, composerImpl);
                    // The content receives multiple and the Integer 0 as its flags.
                    content.invoke(multiple, composerImpl, zero);
                    composerImpl.p(true);
                } else {
                    // When N returns false, Q() is the only call this branch makes.
                    composerImpl.Q();
                }
                return c9.f0_2.a;
            }
            case 1: {
                y0.o_2 composer2 = (y0.o_2) obj;
                ((Number) obj2).intValue();
                // Forwards the four fields, each cast to its own type, with y0.b_2.C(1) as the
                // last argument.
                u0.m1_2.a((u0.o0_2) target, (e4_2) selected, (q6) multiple, (q9.e_2) this.modifier, composer2, y0.b_2.C(1));
                return c9.f0_2.a;
            }
            default: {
                y0.o_2 composer3 = (y0.o_2) obj;
                // Only flags whose low two bits equal 2 can skip; in that case, if z() is true,
                // Q() runs and c9.f0_2.a is returned before any layout.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    y0.s_2 skipping = (y0.s_2) composer3;
                    if (skipping.z()) {
                        skipping.Q();
                        return c9.f0_2.a;
                    }
                }
                b1_2 firstField = (b1_2) target;
                o6_2 pickerState = (o6_2) selected;
                l5 colors = (l5) multiple;
                b1_2 secondField = (b1_2) this.modifier;
                // The row uses the same node-opening sequence as kind 0, but with j1_2.a's policy
                // and a hash from y0.b_2.r instead of the T field.
                w.l1_2 rowPolicy = j1_2.a(w.k_2.a, k1.c_2.q, composer3, 0);
                int hash = y0.b_2.r(composer3);
                y0.s_2 impl = (y0.s_2) composer3;
                o1_2 locals = impl.l();
                k1.o_2 base = k1.o_2.a;
                k1.r_2 materialized = k1.a_2.c(base, composer3);
                j2.k_2.l.getClass();
                j2.i_2 factory = j2.j_2.b;
                impl.Z();
                if (impl.S) {
                    impl.k(factory);
                } else {
                    impl.j0();
                }
                y0.b_2.z(rowPolicy, j2.j_2.f, composer3);
                y0.b_2.z(locals, j2.j_2.e, composer3);
                j2.h setHash = j2.j_2.g;
                if (impl.S || !r9.r_2.a(impl.K(), Integer.valueOf(hash))) {
                    a5.r_2.v(hash, impl, hash, setHash);
                }
                y0.b_2.z(materialized, j2.j_2.d, composer3);
                // Bitwise | is used instead of || so that f and h both run on every pass, even
                // when the first returns true.
                boolean changedFirstKey = impl.f(firstField) | impl.h(pickerState);
                Object firstKeyHandler = impl.K();
                y0.u0_2 empty = y0.n_2.a;
                if (changedFirstKey || firstKeyHandler == empty) {
                    // b6_2 indexes 0 and 1 serve the first field and 2 and 3 the second, while
                    // c6_2 indexes 0 and 1 serve the two actions. Each handler pairs pickerState
                    // with one field.
                    firstKeyHandler = new b6_2(pickerState, firstField, 0);
                    impl.g0(firstKeyHandler);
                }
                k1.r_2 firstModifier = androidx.compose.ui.input.key.a_2.a((q9.c_2) firstKeyHandler);
                z2.v_2 firstValue = (z2.v_2) firstField.getValue();
                boolean changedFirstChange = impl.h(pickerState) | impl.f(firstField);
                Object firstChangeHandler = impl.K();
                if (changedFirstChange || firstChangeHandler == empty) {
                    firstChangeHandler = new b6_2(pickerState, firstField, 1);
                    impl.g0(firstChangeHandler);
                }
                q9.c_2 firstOnChange = (q9.c_2) firstChangeHandler;
                // The two fields' options differ only in the middle value: 6 here and 7 for the
                // second field.
                e0.j1_2 firstOptions = new e0.j1_2(3, 6, 115);
                boolean changedFirstAction = impl.h(pickerState);
                Object firstActionHandler = impl.K();
                if (changedFirstAction || firstActionHandler == empty) {
                    firstActionHandler = new c6_2(0, pickerState);
                    impl.g0(firstActionHandler);
                }
                // The two m6_2.r calls differ only in field value, handlers, options and the index
                // 0 or 1; pickerState, colors, 59 and 24576 are the same in both.
                m6_2.r(firstModifier, firstValue, firstOnChange, pickerState, 0, firstOptions, new i1_2((q9.c_2) firstActionHandler, 59), colors, composer3, 24576);
                // m6_2.q sits between the two fields, given base modified by d_2.j with m6_2.e and
                // x0.s_2.a.
                m6_2.q(androidx.compose.foundation.layout.d_2.j(base, m6_2.e, x0.s_2.a), composer3, 6);
                boolean changedSecondKey = impl.f(secondField) | impl.h(pickerState);
                Object secondKeyHandler = impl.K();
                if (changedSecondKey || secondKeyHandler == empty) {
                    secondKeyHandler = new b6_2(pickerState, secondField, 2);
                    impl.g0(secondKeyHandler);
                }
                // The second key modifier is built by key.a_2.b on base, whereas the first used
                // key.a_2.a with only the handler.
                k1.r_2 secondModifier = androidx.compose.ui.input.key.a_2.b(base, (q9.c_2) secondKeyHandler);
                z2.v_2 secondValue = (z2.v_2) secondField.getValue();
                boolean changedSecondChange = impl.h(pickerState) | impl.f(secondField);
                Object secondChangeHandler = impl.K();
                if (changedSecondChange || secondChangeHandler == empty) {
                    secondChangeHandler = new b6_2(pickerState, secondField, 3);
                    impl.g0(secondChangeHandler);
                }
                q9.c_2 secondOnChange = (q9.c_2) secondChangeHandler;
                e0.j1_2 secondOptions = new e0.j1_2(3, 7, 115);
                boolean changedSecondAction = impl.h(pickerState);
                Object secondActionHandler = impl.K();
                if (changedSecondAction || secondActionHandler == empty) {
                    secondActionHandler = new c6_2(1, pickerState);
                    impl.g0(secondActionHandler);
                }
                m6_2.r(secondModifier, secondValue, secondOnChange, pickerState, 1, secondOptions, new i1_2((q9.c_2) secondActionHandler, 59), colors, composer3, 24576);
                // Closes the row opened by Z() above.
                impl.p(true);
                return c9.f0_2.a;
            }
        }
    }

    /**
     * A typed constructor for the kind 1 branch: kind is fixed to 1, so invoke always forwards to
     * u0.m1_2.a.
     */
    public ComposeContentLambda(u0.o0_2 state, e4_2 options, q6 style, q9.e_2 content, int flags) {
        super(2);
        this.kind = 1;
        this.target = state;
        this.selected = options;
        this.multiple = style;
        this.modifier = content;
    }
}
