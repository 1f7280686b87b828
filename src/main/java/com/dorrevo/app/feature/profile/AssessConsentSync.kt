package com.dorrevo.app.feature.profile

import androidx.compose.runtime.MutableState
import com.dorrevo.app.feature.assess.AssessConsentRepository

/**
 * Grants or revokes the assessment consent. When the call fails or does
 * not return true, [granted] is rolled back to [before].
 */
internal suspend fun syncAssessConsent(
    repo: AssessConsentRepository,
    want: Boolean,
    before: Boolean?,
    granted: MutableState<Boolean?>,
) {
    // A thrown exception counts as failure, same as a false result.
    val ok = runCatching { if (want) repo.grant() else repo.revoke() }.getOrDefault(false)
    // Only failure writes; on success the caller's value is left as is.
    if (!ok) granted.value = before
}
