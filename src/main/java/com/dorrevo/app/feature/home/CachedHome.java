package com.dorrevo.app.feature.home;

import a8.a_2;

import b2.c_2;

import c9.h;
import c9.i_2;

import com.dorrevo.app.feature.progress.ProgressStateResponse;

import d9.w_2;

import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import la.g_2;

import codec.b_2;
import codec.d_2;

import na.b0_2;
import na.b1_2;
import na.k1_2;
import na.o0_2;
import na.o1_2;
import na.z0_2;

import pa.v_2;

import r9.r_2;

/** Last-seen home state, as saved and loaded by {@link HomeStateStore}. */
@Serializable
public final class CachedHome {
    /**
     * CachedHome's serialized form uses element indices 0 = state, 1 = totalMinutes, 2 =
     * checkedInDates, and every part below relies on that order.
     */
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Entries line up with element indices; only index 2 has one, since state and totalMinutes use
     * serializers named directly in childSerializers.
     */
    private static final h[] $childSerializers = new h[]{null, null, c_2.A(i_2.PUBLICATION, new a_2(23))};
    private final Set<String> checkedInDates;
    private final ProgressStateResponse state;
    private final long totalMinutes;

    /**
     * Builds a new instance on every call, separate from the stored entry at index 2.
     */
    private static final KSerializer _childSerializers$_anonymous_() {
        return new na.c_2(o1_2.a, 2);
    }

    /** Serializer for the {@code checkedInDates} field. */
    public static KSerializer checkedInDatesSerializer() {
        return _childSerializers$_anonymous_();
    }

    /**
     * Bits of seen: 1 = state, 2 = totalMinutes, 4 = checkedInDates. A clear bit means the field
     * was absent and its default applies.
     */
    public CachedHome(int seen, ProgressStateResponse progressStateResponse, long totalMinutes, Set set, k1_2 serializationConstructorMarker) {
        if (1 != (seen & 1)) {
            // "state" is required
            z0_2.j(seen, 1, $serializer.INSTANCE.getDescriptor());
            // throw null raises a NullPointerException, so construction stops even if z0_2.j
            // returns.
            throw null;
        }
        this.state = progressStateResponse;
        // Absent totalMinutes becomes 0, the same value the writer leaves out.
        if ((seen & 2) == 0) {
            this.totalMinutes = 0L;
        } else {
            this.totalMinutes = totalMinutes;
        }
        // Absent checkedInDates becomes w_2.a, the same value the writer compares against before
        // skipping it.
        if ((seen & 4) == 0) {
            this.checkedInDates = w_2.a;
        } else {
            this.checkedInDates = set;
        }
    }

    public final ProgressStateResponse getState() {
        return this.state;
    }

    public final long getTotalMinutes() {
        return this.totalMinutes;
    }

    public final Set<String> getCheckedInDates() {
        return this.checkedInDates;
    }

    public CachedHome(ProgressStateResponse progressStateResponse, long totalMinutes, Set<String> set) {
        r_2.e(progressStateResponse, "state");
        r_2.e(set, "checkedInDates");
        this.state = progressStateResponse;
        this.totalMinutes = totalMinutes;
        this.checkedInDates = set;
    }

    @Override
    public String toString() {
        return "CachedHome(state=" + this.state + ", totalMinutes=" + this.totalMinutes + ", checkedInDates=" + this.checkedInDates + ")";
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal objects hash alike.
        return this.checkedInDates.hashCode() + a5.r_2.c(this.state.hashCode() * 31, 31, this.totalMinutes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedHome)) {
            return false;
        }
        CachedHome cachedHome = (CachedHome) obj;
        if (!r_2.a(this.state, cachedHome.state) || this.totalMinutes != cachedHome.totalMinutes || !r_2.a(this.checkedInDates, cachedHome.checkedInDates)) {
            return false;
        }
        return true;
    }

    /**
     * Writes in element order. state is always written; the other two are skipped when they hold
     * their defaults, unless output.q(serialDesc) returns true.
     */
    public static final void write$Self$app_storeRelease(CachedHome self, b_2 output, g_2 serialDesc) {
        h[] lazyArr = $childSerializers;
        ((v_2) output).x(serialDesc, 0, ProgressStateResponse.$serializer.INSTANCE, self.state);
        if (((v_2) output).q(serialDesc) || self.totalMinutes != 0L) {
            ((v_2) output).w(serialDesc, 1, self.totalMinutes);
        }
        if (((v_2) output).q(serialDesc) || !r_2.a(self.checkedInDates, w_2.a)) {
            ((v_2) output).x(serialDesc, 2, (KSerializer) lazyArr[2].getValue(), self.checkedInDates);
        }
    }

    @c9.c_2
    public static final class $serializer implements b0_2 {
        public static final $serializer INSTANCE;
        public static final int $stable = 8;
        private static final g_2 descriptor;

        @Override
        public KSerializer[] typeParametersSerializers() {
            return z0_2.b;
        }

        @Override
        public final g_2 getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The count 3 and the names below must keep the index order used by the reader, the
            // writer and the bit mask.
            b1_2 pluginGeneratedSerialDescriptor = new b1_2("com.dorrevo.app.feature.home.CachedHome", serializer, 3);
            // Only state is marked false, matching the required bit the constructor checks.
            pluginGeneratedSerialDescriptor.l("state", false);
            pluginGeneratedSerialDescriptor.l("totalMinutes", true);
            pluginGeneratedSerialDescriptor.l("checkedInDates", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            h[] lazyArr = CachedHome.$childSerializers;
            // Order matches element indices; index 2 reads the same stored entry the writer and
            // reader use.
            return new KSerializer[]{ProgressStateResponse.$serializer.INSTANCE, o0_2.a, (KSerializer) lazyArr[2].getValue()};
        }

        @Override
        public final CachedHome deserialize(ma.c_2 decoder) {
            r_2.e(decoder, "decoder");
            g_2 descriptor2 = descriptor;
            ma.a_2 beginStructure = decoder.c(descriptor2);
            h[] lazyArr = CachedHome.$childSerializers;
            boolean reading = true;
            int seen = 0;
            ProgressStateResponse progressStateResponse = null;
            Set set = null;
            // Starts at 0, which is also what the constructor keeps when bit 2 stays clear.
            long totalMinutes = 0;
            while (reading) {
                // Elements are accepted in any order; -1 ends the loop and any index other than 0,
                // 1 or 2 throws UnknownFieldException.
                int decodeElementIndex = beginStructure.o(descriptor2);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    progressStateResponse = (ProgressStateResponse) beginStructure.A(descriptor2, 0, ProgressStateResponse.$serializer.INSTANCE, progressStateResponse);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    totalMinutes = beginStructure.t(descriptor2, 1);
                    seen |= 2;
                } else if (decodeElementIndex != 2) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    set = (Set) beginStructure.A(descriptor2, 2, (KSerializer) lazyArr[2].getValue(), set);
                    seen |= 4;
                }
            }
            beginStructure.b(descriptor2);
            // The constructor never reads the marker; passing null only selects the bit-mask
            // overload.
            return new CachedHome(seen, progressStateResponse, totalMinutes, set, null);
        }

        public final void serialize(d_2 encoder, CachedHome value) {
            r_2.e(encoder, "encoder");
            r_2.e(value, "value");
            g_2 descriptor2 = descriptor;
            b_2 beginStructure = encoder.c(descriptor2);
            CachedHome.write$Self$app_storeRelease(value, beginStructure, descriptor2);
            beginStructure.b(descriptor2);
        }

        @Override
        public void serialize(d_2 encoder, Object value) {
            serialize(encoder, (CachedHome) value);
        }
    }

    public static final class Companion {
        public Companion(r9.i_2 defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
