/*
 * A no-argument function whose kind chooses what it returns. Kind 0 returns an h1_2 state's
 * d.getValue() and kind 1 returns its f(); ComposeContentLambda wraps both with y0.b_2.p. Any
 * other kind groups an n1_2 holder's list entries by key into an l.f0_2 map and wraps the map in
 * a1.a_2.
 */
package motion;

import java.util.ArrayList;

import o.h1_2;

import y0.n1_2;

public final class LazyValueSupplier implements q9.a_2 {
    public final int kind;
    public final Object target;

    public LazyValueSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((h1_2) obj).d.getValue();
            case 1:
                return ((h1_2) obj).f();
            default:
                n1_2 holder = (n1_2) obj;
                ArrayList list = holder.a;
                int size = list.size();
                // The capacity is the entry count, which is the most keys there can be.
                l.f0_2 grouped = new l.f0_2(size);
                int size2 = list.size();
                // Groups the entries by key; several entries under one key are collected into a list
                for (int i2 = 0; i2 < size2; i2++) {
                    y0.r0 entry = (y0.r0) list.get(i2);
                    Object value = entry;
                    Object data = entry.b;
                    int id = entry.a;
                    // Entries with a non-null b are keyed by a y0.q0 of id and b, and the rest by
                    // the boxed id alone, so the same id with and without data makes separate
                    // keys.
                    Object key = data != null ? new y0.q0(id, entry.b) : Integer.valueOf(id);
                    // A negative slot marks an absent key, and ~slot is then used as the place to
                    // insert it.
                    int slot = grouped.f(key);
                    boolean absent = slot < 0;
                    Object existing = absent ? null : grouped.c[slot];
                    // The first entry under a key is stored as is. The second turns it into an
                    // l.b0_2 holding both, and later ones are appended to that bucket. Example:
                    // three entries with id 4 and null b end up as one bucket of three under key
                    // 4.
                    if (existing != null) {
                        if (existing instanceof l.b0_2) {
                            l.b0_2 bucket = (l.b0_2) existing;
                            bucket.a(value);
                            value = bucket;
                        } else {
                            Object[] objArr = l.k0_2.a;
                            l.b0_2 bucket = new l.b0_2(2);
                            bucket.a(existing);
                            bucket.a(value);
                            value = bucket;
                        }
                    }
                    if (absent) {
                        int i4 = ~slot;
                        grouped.b[i4] = key;
                        grouped.c[i4] = value;
                    } else {
                        grouped.c[slot] = value;
                    }
                }
                return new a1.a_2(grouped);
        }
    }
}
