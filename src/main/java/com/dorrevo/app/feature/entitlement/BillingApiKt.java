/*
 * Returns a new list of billing plans sorted for display by chaining a lifetime-first comparator
 * with a tie-break on descending duration.
 */
package com.dorrevo.app.feature.entitlement;

import kotlin.comparisons.ComparisonsKt;

import kotlin.collections.CollectionsKt;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BillingApiKt {

    /** 展示排序：终身（durationDays ≥ 3650）置顶，其余按时长降序。 */
    public static final List<BillingPlan> forDisplay(List<BillingPlan> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Comparator lifetimeFirst = new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // The arguments are swapped so true sorts before false, which puts a lifetime plan
                // ahead of a non-lifetime one.
                return ComparisonsKt.compareValues(((BillingPlan) second).isLifetime(), ((BillingPlan) first).isLifetime());
            }
        };
        return CollectionsKt.sortedWith(list, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                // The duration comparison runs only when both plans share the same lifetime flag.
                int compare = lifetimeFirst.compare(first, second);
                if (compare != 0) {
                    return compare;
                }
                BillingPlan billingPlan = (BillingPlan) second;
                // Swapped again for descending days, so 30, 365 and 90 become 365, 90 and 30.
                // sortedWith is stable, so plans with equal days keep their input order.
                return ComparisonsKt.compareValues(billingPlan.getDurationDays(), ((BillingPlan) first).getDurationDays());
            }
        });
    }
}
