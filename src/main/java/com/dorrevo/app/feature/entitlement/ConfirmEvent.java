/*
 * Models the outcome of confirming a payment order as three value types keyed by the order number
 * outTradeNo: Paid, Unsettled, and NotPaid, which also carries a status string. Each type rejects
 * null arguments on construction and compares only against its own class. Each builds equals,
 * hashCode and toString from its fields, so instances can serve as map keys and be compared by
 * value.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.jvm.internal.Intrinsics;

public interface ConfirmEvent {
    String getOutTradeNo();

    /**
     * Unlike the other two events, a NotPaid equals another only when both outTradeNo and status
     * match.
     */
    final class NotPaid implements ConfirmEvent {
        private final String outTradeNo;
        private final String status;

        public NotPaid(String outTradeNo, String status) {
            // Both arguments are checked before assignment, so the fields are never null and
            // hashCode can dereference them without a guard.
            Intrinsics.checkNotNullParameter(outTradeNo, "outTradeNo");
            Intrinsics.checkNotNullParameter(status, "status");
            this.outTradeNo = outTradeNo;
            this.status = status;
        }

        public boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotPaid)) {
                return false;
            }
            NotPaid notPaid = (NotPaid) other;
            if (!Intrinsics.areEqual(this.outTradeNo, notPaid.outTradeNo)) {
                return false;
            }
            if (Intrinsics.areEqual(this.status, notPaid.status)) {
                return true;
            }
            return false;
        }

        public String getOutTradeNo() {
            return this.outTradeNo;
        }

        public int hashCode() {
            // Uses the usual 31-multiplier combine. For outTradeNo "a" and status "b" this is 97 *
            // 31 + 98 = 3105; swapping the strings gives 98 * 31 + 97 = 3135.
            int i = (this.outTradeNo.hashCode() * 31) + this.status.hashCode();
            return i;
        }

        public java.lang.String toString() {
            return "NotPaid(outTradeNo=" + this.outTradeNo + ", status=" + this.status + ")";
        }
    }

    final class Paid implements ConfirmEvent {
        private final String outTradeNo;

        public Paid(String outTradeNo) {
            Intrinsics.checkNotNullParameter(outTradeNo, "outTradeNo");
            this.outTradeNo = outTradeNo;
        }

        public boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            }
            // Because of the instanceof test, a Paid and an Unsettled with the same outTradeNo are
            // never equal.
            if (!(other instanceof Paid)) {
                return false;
            }
            if (Intrinsics.areEqual(this.outTradeNo, ((Paid) other).outTradeNo)) {
                return true;
            }
            return false;
        }

        public String getOutTradeNo() {
            return this.outTradeNo;
        }

        public int hashCode() {
            // Hashes only outTradeNo, matching equals, so equal instances share a hash.
            return this.outTradeNo.hashCode();
        }

        public java.lang.String toString() {
            return "Paid(outTradeNo=" + this.outTradeNo + ")";
        }
    }

    final class Unsettled implements ConfirmEvent {
        private final String outTradeNo;

        public Unsettled(String outTradeNo) {
            Intrinsics.checkNotNullParameter(outTradeNo, "outTradeNo");
            this.outTradeNo = outTradeNo;
        }

        public boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Unsettled)) {
                return false;
            }
            if (Intrinsics.areEqual(this.outTradeNo, ((Unsettled) other).outTradeNo)) {
                return true;
            }
            return false;
        }

        public String getOutTradeNo() {
            return this.outTradeNo;
        }

        public int hashCode() {
            return this.outTradeNo.hashCode();
        }

        public java.lang.String toString() {
            return "Unsettled(outTradeNo=" + this.outTradeNo + ")";
        }
    }
}
