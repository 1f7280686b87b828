/*
 * Maps either a progress-completion result or a thrown error onto the three CheckinOutcome values.
 * The result overload pairs the outcome with the next allowed step when the check-in ran ahead of
 * progress, taken from the local block or from the server's correction. The Throwable overload
 * classifies the error through ApiFailure and never yields AheadOfProgress.
 */
package com.dorrevo.app.feature.intensive;

import com.dorrevo.app.core.net.ApiFailure;
import com.dorrevo.app.feature.progress.CompleteResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * 把完成结果或异常映射成三档 UI 行为。
 */
public abstract class CheckinOutcomeKt {
    public static final Pair<CheckinOutcome, String> outcomeOf(CompleteResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result instanceof CompleteResult.Completed) {
            // Completed carries no next step, so the second element is null.
            return new Pair<>(CheckinOutcome.Done, null);
        }
        if (result instanceof CompleteResult.BlockedLocally) {
            return new Pair<>(CheckinOutcome.AheadOfProgress, ((CompleteResult.BlockedLocally) result).getAllowedNext());
        }
        if (!(result instanceof CompleteResult.RejectedByServer)) {
            // Any CompleteResult subtype other than the three checked here has no mapping and
            // throws.
            throw new NoWhenBranchMatchedException();
        }
        return new Pair<>(CheckinOutcome.AheadOfProgress, ((CompleteResult.RejectedByServer) result).getCorrectedNext());
    }

    public static final CheckinOutcome outcomeOf(Throwable t) {
        ApiFailure.Server it;
        Intrinsics.checkNotNullParameter(t, "t");
        ApiFailure failure = ApiFailure.Companion.from(t);
        if (failure instanceof ApiFailure.Server) {
            it = (ApiFailure.Server) failure;
        } else {
            it = null;
        }
        if (it != null) {
            int code = it.getCode();
            // A 401, or a 403 with no error code, counts as Done rather than Failed. Other
            // statuses, a 403 that carries an error code, and non-server failures all fall through
            // to Failed.
            if (code == 401 || (code == 403 && it.getErrorCode() == null)) {
                return CheckinOutcome.Done;
            }
        }
        return CheckinOutcome.Failed;
    }
}
