/*
 * Models the three outcomes of a makeup request. Success carries the resulting MakeupState, and
 * Rejected carries a MakeupRejection reason and an optional server message. SessionExpired is a
 * singleton with no data. Success and Rejected compare by value, while SessionExpired relies on
 * having a single instance.
 */
package com.dorrevo.app.feature.progress;

import kotlin.jvm.internal.Intrinsics;

public interface MakeupResult {

    /**
     * reason is checked non-null at construction. serverMessage may be null, in which case it
     * prints as null and hashes as 0.
     */
    public final class Rejected implements MakeupResult {
        private final MakeupRejection reason;
        private final String serverMessage;

        public Rejected(MakeupRejection makeupRejection, String serverMessage) {
            Intrinsics.checkNotNullParameter(makeupRejection, "reason");
            this.reason = makeupRejection;
            this.serverMessage = serverMessage;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Rejected)) {
                return false;
            }
            Rejected rejected = (Rejected) other;
            // reason is an enum constant, so an identity comparison is exact.
            if (this.reason != rejected.reason) {
                return false;
            }
            return Intrinsics.areEqual(this.serverMessage, rejected.serverMessage);
        }

        public final MakeupRejection getReason() {
            return this.reason;
        }

        public final String getServerMessage() {
            return this.serverMessage;
        }

        public int hashCode() {
            int result = this.reason.hashCode() * 31;
            String serverMessage = this.serverMessage;
            return result + (serverMessage == null ? 0 : serverMessage.hashCode());
        }

        public String toString() {
            MakeupRejection makeupRejection = this.reason;
            String serverMessage = this.serverMessage;
            StringBuilder sb = new StringBuilder("Rejected(reason=");
            sb.append(makeupRejection);
            sb.append(", serverMessage=");
            sb.append(serverMessage);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Holds no data, so one shared INSTANCE is used, and the private constructor keeps it the only
     * one.
     */
    public final class SessionExpired implements MakeupResult {
        public static final SessionExpired INSTANCE = new SessionExpired();

        private SessionExpired() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof SessionExpired) ? false : true;
        }

        public int hashCode() {
            // The fixed hash agrees with equals because every SessionExpired is the same instance.
            return -2018599447;
        }

        public String toString() {
            return "SessionExpired";
        }
    }

    public final class Success implements MakeupResult {
        private final MakeupState state;

        /**
         * state must be non-null. Equality and hashing delegate to MakeupState's own value-based
         * versions.
         */
        public Success(MakeupState makeupState) {
            Intrinsics.checkNotNullParameter(makeupState, "state");
            this.state = makeupState;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Success) other).state);
        }

        public final MakeupState getState() {
            return this.state;
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "Success(state=" + this.state + ")";
        }
    }
}
