/*
 * A one-argument function whose kind chooses a conversion, with six shared instances covering
 * kinds 0 to 5. Kinds 0 and 2 return the argument unchanged. Kind 3 splits an r1.q0 long into an
 * o.m_2 of its two parts, and kind 4 packs an o.m_2 back into an r1.q0. Kind 1 converts an r1.r_2
 * value with s1.d_2.x and spreads four parts of the result into an o.o_2. Kind 5 casts its input
 * to c1_2 and returns o.d_2.p(0.0f, 7, null).
 */
package motion;

import o.c1_2;

public final class VectorConverter extends r9.s_2 implements q9.c_2 {
    public static final VectorConverter IDENTITY = new VectorConverter(1, 0);
    public static final VectorConverter PASS_THROUGH = new VectorConverter(1, 2);
    public static final VectorConverter RECT_TO_VECTOR = new VectorConverter(1, 1);
    public static final VectorConverter PACKED_TO_PAIR = new VectorConverter(1, 3);
    public static final VectorConverter PAIR_TO_PACKED = new VectorConverter(1, 4);
    public static final VectorConverter DEFAULT_CONVERTER = new VectorConverter(1, 5);
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Any kind outside 0 to 4 falls through to the last case, not only kind 5.
        if (i != 0 && i != 2) {
            if (i == 3) {
                long packed = ((r1.q0) obj).a;
                return new o.m_2(r1.q0.b(packed), r1.q0.c(packed));
            } else if (i != 4) {
                if (i != 1) {
                    c1_2 vector = (c1_2) obj;
                    return o.d_2.p(0.0f, 7, null);
                }
                r1.r_2 color = (r1.r_2) obj;
                long converted = r1.r_2.a(color.a, s1.d_2.x);
                return new o.o_2(r1.r_2.d(converted), r1.r_2.h(converted), r1.r_2.g(converted), r1.r_2.e(converted));
            } else {
                o.m_2 pair = (o.m_2) obj;
                return new r1.q0(r1.j0_2.i(pair.a, pair.b));
            }
        }
        return obj;
    }

    /**
     * arity is passed up to r9.s_2, and every shared instance uses 1.
     */
    public VectorConverter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }
}
