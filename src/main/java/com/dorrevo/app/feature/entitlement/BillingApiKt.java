package com.dorrevo.app.feature.entitlement;

import android.support.v4.media.session.b_2;

import d9.m_2;

import java.util.Comparator;
import java.util.List;

import r9.r_2;

public abstract class BillingApiKt {

    /** 展示排序：终身（durationDays ≥ 3650）置顶，其余按时长降序。 */
    public static final List<BillingPlan> forDisplay(List<BillingPlan> list) {
        r_2.e(list, "<this>");
        Comparator lifetimeFirst = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                // The second plan is passed first. This reversal puts lifetime plans ahead of the
                // others.
                return b_2.r(((BillingPlan) obj2).isLifetime(), ((BillingPlan) obj).isLifetime());
            }
        };
        return m_2.Q0(list, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                int compare = lifetimeFirst.compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                BillingPlan billingPlan = (BillingPlan) obj2;
                // The same reversal gives longer durations first, for example 365 days before 90.
                // Lifetime plans are also ordered by days among themselves.
                return b_2.r(billingPlan.getDurationDays(), ((BillingPlan) obj).getDurationDays());
            }
        });
    }
}
