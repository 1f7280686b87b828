/*
 * Describes the outcome of a completion attempt as one of three final classes implementing an
 * empty interface. Completed holds a lesson id. RejectedByServer holds the requested id and a
 * corrected next id, and BlockedLocally holds the requested id and an allowed next id. Each is an
 * immutable value with field-wise equals, hashCode and toString, so callers can compare results
 * and tell them apart by type.
 */
package com.dorrevo.app.feature.progress;

import kotlin.jvm.internal.Intrinsics;

public interface CompleteResult {

    final class Completed implements CompleteResult {

        /**
         * Null is rejected at construction. No getter exposes it, so it shows only through equals,
         * hashCode and toString.
         */
        private final String lessonId;

        public Completed(String lessonId) {
            Intrinsics.checkNotNullParameter(lessonId, "lessonId");
            this.lessonId = lessonId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Completed)) return false;
            Completed otherCast = (Completed) other;
            if (!Intrinsics.areEqual(this.lessonId, otherCast.lessonId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Equals the lesson id's hash, so two Completed with the same id hash alike.
            int hash = this.lessonId.hashCode();
            return hash;
        }

        @Override
        public String toString() {
            return "Completed(lessonId=" + this.lessonId + ')';
        }
    }

    final class RejectedByServer implements CompleteResult {

        /**
         * Both fields are non-null; only correctedNext has a getter.
         */
        private final String requested;
        private final String correctedNext;

        public RejectedByServer(String requested, String correctedNext) {
            Intrinsics.checkNotNullParameter(requested, "requested");
            Intrinsics.checkNotNullParameter(correctedNext, "correctedNext");
            this.requested = requested;
            this.correctedNext = correctedNext;
        }

        public final String getCorrectedNext() {
            return this.correctedNext;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RejectedByServer)) return false;
            RejectedByServer otherCast = (RejectedByServer) other;
            if (!Intrinsics.areEqual(this.requested, otherCast.requested)) return false;
            if (!Intrinsics.areEqual(this.correctedNext, otherCast.correctedNext)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Computes 31*hash(requested) + hash(correctedNext); both are non-null, so no null
            // case is needed.
            int hash = this.requested.hashCode();
            int temp = 31 * hash;
            int correctedHash = this.correctedNext.hashCode();
            hash = temp + correctedHash;
            return hash;
        }

        @Override
        public String toString() {
            String requested = this.requested;
            String correctedNext = this.correctedNext;
            return "RejectedByServer(requested=" + requested + ", correctedNext=" + correctedNext + ')';
        }
    }

    final class BlockedLocally implements CompleteResult {

        /**
         * Same shape as RejectedByServer, but the instanceof check in equals keeps a
         * BlockedLocally from ever equalling a RejectedByServer that holds the same strings.
         */
        private final String requested;
        private final String allowedNext;

        public BlockedLocally(String requested, String allowedNext) {
            Intrinsics.checkNotNullParameter(requested, "requested");
            Intrinsics.checkNotNullParameter(allowedNext, "allowedNext");
            this.requested = requested;
            this.allowedNext = allowedNext;
        }

        public final String getAllowedNext() {
            return this.allowedNext;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BlockedLocally)) return false;
            BlockedLocally otherCast = (BlockedLocally) other;
            if (!Intrinsics.areEqual(this.requested, otherCast.requested)) return false;
            if (!Intrinsics.areEqual(this.allowedNext, otherCast.allowedNext)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Computes 31*hash(requested) + hash(allowedNext), matching equals field for field.
            int hash = this.requested.hashCode();
            int temp = 31 * hash;
            int allowedHash = this.allowedNext.hashCode();
            hash = temp + allowedHash;
            return hash;
        }

        @Override
        public String toString() {
            String requested = this.requested;
            String allowedNext = this.allowedNext;
            return "BlockedLocally(requested=" + requested + ", allowedNext=" + allowedNext + ')';
        }
    }
}
