/*
 * Gates screens on a membership entitlement view exposed by MembershipBadgeViewModel.
 * rememberEntitlementGate turns guest/exempt flags, a fast-path check or an awaited server answer
 * into a GateState, then keeps watching the view for later grants. PaywallScreen wraps
 * MembershipScreen with reason-specific text and calls onUnlocked as soon as a view arrives that
 * is not hard-blocked. Both paths judge blocking through entitlementHardBlocked, so an unknown
 * view never counts as blocked.
 */
package com.dorrevo.app.feature.entitlement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** 权益闸门尚未得出结论期间的占位屏。 */
@Composable
fun GatePendingScreen(onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.tertiary)
        Spacer(Modifier.height(18.dp))
        TextButton(onClick = onBack) { returnButtonContent() }
    }
}

/** The return button's label. */
@Composable
private fun returnButtonContent() {
    Text("返回", color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * 会员闸门层（paywall）。权益视图到达且未被硬拦时自动调用 [onUnlocked]。
 * 内容区的页面闸门见 [rememberEntitlementGate]。
 */
@Composable
fun PaywallScreen(
    reason: Paywall.Reason,
    onClose: () -> Unit,
    onUnlocked: () -> Unit = onClose,
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {},
    model: MembershipBadgeViewModel = hiltViewModel(),
) {
    // Each new view restarts the effect below, so both a null-to-present arrival and a change to
    // entitled re-check whether onUnlocked should run.
    val view by model.view.collectAsState()
    // 权益视图已到且未被硬拦 → 直接自动退出，不需要用户手动点关闭
    LaunchedEffect(view) { if (view != null && !entitlementHardBlocked(view)) onUnlocked() }

    // Title and note come from Paywall.INSTANCE for the given reason; onPrimary and onSecondary
    // are routed to login and contact support.
    MembershipScreen(
        onBack = onClose,
        onLogin = onPrimary,
        onContactSupport = onSecondary,
        title = Paywall.INSTANCE.title(reason),
        gatekeeperNote = Paywall.INSTANCE.note(reason),
    )
}

/** 业务闸门是否硬拦掉当前用户。只有视图明确 `entitled=false` 才拦；视图未知（null）不拦。 */
fun entitlementHardBlocked(view: EntitlementView?): Boolean = view != null && !view.entitled

/** 页面权益闸门的三态。没有"无值默认放行"这一态 —— 尚无结论时为 Pending。 */
enum class GateState { Allowed, Blocked, Pending }

/**
 * 页面权益闸门。[guest] 或 [exempt] 为 true 时直接放行；否则必须等权益后端放行才返回 Allowed。
 * 调用方据此渲染 [GatePendingScreen] / [PaywallScreen]。
 */
@Composable
fun rememberEntitlementGate(
    guest: Boolean,
    exempt: Boolean = false,
    key: Any = Unit,
    model: MembershipBadgeViewModel = hiltViewModel(),
): GateState {
    val base by model.view.collectAsState()
    // Becomes true once the first effect reaches any conclusion.
    var resolved by remember(guest, exempt, key) { mutableStateOf(false) }
    // Keyed also on key, like resolved, so a key-only change resets allowed and resolved to
    // false.
    var allowed by remember(guest, exempt, key) { mutableStateOf(false) }

    LaunchedEffect(guest, exempt, key) {
        if (guest || exempt) {
            resolved = true; return@LaunchedEffect
        }
        // If the fast path passes, access is granted at once; refreshInBackground then updates
        // base without delaying the result.
        if (model.fastPathAllowed()) {
            allowed = true
            // 后台刷新权益视图
            model.refreshInBackground()
            resolved = true
            return@LaunchedEffect
        }
        // 等待服务端给出闸门结论
        val fetched = model.awaitForGate()
        // A null fetch or entitled=false leaves allowed false, so the final state is then decided
        // from base.
        if (fetched?.entitled == true) allowed = true
        resolved = true
    }

    // Covers a view that becomes entitled after resolution, such as after a background refresh;
    // allowed only ever moves from false to true here.
    LaunchedEffect(resolved, base) {
        // 已有结论但尚未放行，权益视图变为已授权 → 放行
        if (resolved && !allowed && base?.entitled == true) allowed = true
    }

    // Order matters: allowed wins even if base later reports entitled=false; with resolved=true
    // and allowed=false, base=null gives Pending and base.entitled=false gives Blocked.
    return when {
        // Returns Allowed on the first composition, before the effect has set resolved.
        guest || exempt -> GateState.Allowed
        allowed -> GateState.Allowed
        !resolved -> GateState.Pending
        base == null -> GateState.Pending
        entitlementHardBlocked(base) -> GateState.Blocked
        else -> GateState.Allowed // 已有结论且视图未硬拦 → 放行
    }
}
