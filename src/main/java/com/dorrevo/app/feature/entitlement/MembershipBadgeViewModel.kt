/*
 * Keeps a StateFlow of the repository's entitlement, seeded from current() and replaced by each
 * ensureFresh() result, whether launched at init, in the background, after an identity change, or
 * awaited before a gate.
 */
package com.dorrevo.app.feature.entitlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// EntitlementRepository へ委譲してエンタイトルメント状態を保持する。
class MembershipBadgeViewModel(
    private val entitlements: EntitlementRepository,
) : ViewModel() {
    /**
     * The cached value, possibly null, gives collectors a state before the first refresh
     * completes.
     */
    private val _view = MutableStateFlow(entitlements.current())
    val view: StateFlow<EntitlementView?> = _view

    init {
        viewModelScope.launch { _view.value = entitlements.ensureFresh() }
    }

    // ゲート前呼び出し用
    suspend fun awaitForGate(): EntitlementView? {
        val next = entitlements.ensureFresh()
        // Published before returning so the badge shows what the gate decided on.
        _view.value = next
        return next
    }

    // 即ゲート可否
    fun fastPathAllowed(): Boolean = entitlements.canEnterLessonFast()

    fun refreshInBackground() {
        viewModelScope.launch { _view.value = entitlements.ensureFresh() }
    }

    // ログイン切替時に再取得する
    fun reloadForIdentityChange() {
        viewModelScope.launch { _view.value = entitlements.ensureFresh() }
    }
}
