/*
 * Renders the membership center screen, driven by the state that MembershipViewModel exposes, and
 * adds small formatting helpers and cards that other screens can reuse. The screen collects the
 * state and shows a full-page loader or error only while nothing has loaded yet. Otherwise it
 * shows a status card, a note for unsettled payments, the plan list with a buy button, the
 * benefits and the fine print. One-shot signals from the state (needLogin, payUrl, toast) are
 * handled in effects that call the matching vm.consume* method, so each is acted on once. Resume
 * events go to vm.onResume after the user returns from the external payment page, and the terms
 * page is drawn as an opaque overlay above the content.
 */
package com.dorrevo.app.feature.entitlement

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.entitlement.BillingApiKt.forDisplay
import com.dorrevo.app.feature.entitlement.UserCodeKt.displayUserCode
import com.dorrevo.app.ui.LegalDoc
import com.dorrevo.app.ui.LegalScreen
import com.dorrevo.app.ui.TmBack
import com.dorrevo.app.ui.TmError
import com.dorrevo.app.ui.TmLoading
import com.dorrevo.app.ui.TmSubtle
import java.time.LocalDate
import java.util.Locale

/** 会员中心: 会员状态、套餐购买与权益说明。 */
@Composable
fun MembershipScreen(
    onBack: () -> Unit,
    onLogin: () -> Unit = {},
    onContactSupport: () -> Unit = {},
    title: String = "会员中心",
    gatekeeperNote: String? = null,
    vm: MembershipViewModel = hiltViewModel(),
) {
    // System back goes to the same onBack callback as the on-screen arrow, so both leave the
    // screen the same way.
    BackHandler(onBack = onBack)
    val ctx = LocalContext.current
    val state by vm.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // 选中的套餐; 用户没选过时用默认套餐。
    var selectedProductId by remember { mutableStateOf<String?>(null) }
    // forDisplay runs again only when state.plans changes, not on every recomposition.
    val plans = remember(state.plans) { forDisplay(state.plans) }
    // The user's pick wins while it is still in the list; otherwise the last displayed plan is
    // used. For example, if the user picked "a" and a reload drops "a", the selection moves to the
    // last plan. The result is null only when the list is empty.
    val selected = plans.firstOrNull { it.productId == selectedProductId } ?: plans.lastOrNull()

    // 是否在本页上层显示会员服务协议。
    var showTerms by remember { mutableStateOf(false) }
    // The retry buttons below share this helper, so every retry reloads the whole view model
    // state.
    fun refreshView() = vm.load()

    // 从外部支付页回到前台时通知 model。
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME is forwarded; other lifecycle events are ignored.
        val obs = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) vm.onResume()
        }
        lifecycleOwner.lifecycle.addObserver(obs)
        // Removing the observer on dispose, or when the owner changes, stops resume events from
        // being delivered twice to vm.onResume.
        onDispose { lifecycleOwner.lifecycle.removeObserver(obs) }
    }

    // Keyed on the flag, so it runs each time needLogin flips. Consuming the flag before
    // navigating lets a later true value trigger the effect again.
    LaunchedEffect(state.needLogin) {
        if (state.needLogin) { vm.consumeNeedLogin(); onLogin() }
    }

    // 用系统浏览器打开支付链接; 拉起失败时交给 model 处理。
    val payUrl = state.payUrl
    // The URL is consumed before the browser is launched, so the same link is not opened twice.
    // FLAG_ACTIVITY_NEW_TASK allows starting from a context that may not be an Activity. A launch
    // error such as no browser being available goes to vm.onLaunchFailed.
    LaunchedEffect(payUrl) {
        val url = payUrl ?: return@LaunchedEffect
        vm.consumePayUrl()
        runCatching {
            ctx.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }.onFailure { vm.onLaunchFailed() }
    }

    // The effect is keyed on the message text and runs only while a toast is set. Once
    // consumeToast clears it, the effect leaves composition, so the same text arriving again shows
    // again.
    state.toast?.let { msg ->
        LaunchedEffect(msg) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
            vm.consumeToast()
        }
    }
    // The Unit key runs the initial load once, when the screen first enters composition.
    LaunchedEffect(Unit) { vm.load() }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Row(Modifier.padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            TmBack(onBack, "‹")
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        }
        gatekeeperNote?.let {
            Text(
                it,
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 19.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // weight(1f) gives the scrolling area all the height left below the header and the
        // optional note.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The full-page loader and error replace the content only when nothing has loaded yet.
            // Once some data exists, later loads and failures keep the content visible and show
            // inline errors instead.
            if (state.loading && !state.hasAnything) {
                TmLoading()
            } else if (state.error != null && !state.hasAnything) {
                // The `!!` cannot fail here because the same condition has just checked that error
                // is not null.
                TmError(state.error!!, onRetry = { refreshView() })
            } else {
                val view = state.view

                StatusCard(view, ctx, state.guest)
                // Status failures get their own retry row while the rest of the page stays usable.
                if (state.viewFailed) TmError("会员状态没取到", onRetry = { refreshView() })
                if (state.hasUnsettled) {
                    UnsettledOrderNote(ctx, onContact = onContactSupport)
                }

                // 服务器可以隐藏购买入口。
                val purchaseHidden = view != null && !view.purchaseVisible
                if (!purchaseHidden) {
                    Spacer(Modifier.height(4.dp))
                    SectionHeader("会员购买", "不自动续费，到期无法访问")

                    // When plans is empty and plansEmpty is false, this section shows only its
                    // header, with no error and no button.
                    if (plans.isNotEmpty()) {
                        plans.forEach { p ->
                            PlanCard(p, selected = p.productId == selected?.productId, onClick = { selectedProductId = p.productId })
                        }
                        Spacer(Modifier.height(6.dp))
                        // BuyButton only makes itself clickable when selected is non-null and no
                        // payment is in progress, so vm.buy is reached with a plan.
                        BuyButton(selected, state.paying, onClick = { vm.buy(selected) })
                    } else if (state.plansEmpty) {
                        TmError("套餐信息没加载出来", onRetry = { refreshView() })
                    }
                }

                Spacer(Modifier.height(6.dp))
                BenefitsGrid()
                FinePrint(onOpenTerms = { showTerms = true })
                Spacer(Modifier.height(8.dp))
            }
        }
    }

    // The overlay is declared after the Column, so it draws above it. The opaque background plus a
    // no-op clickable without indication stop taps from reaching the page underneath.
    if (showTerms) {
        Box(
            Modifier.fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                // 吞掉点击, 不让它落到下面的页面上
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        ) {
            LegalScreen(LegalDoc.TERMS, onBack = { showTerms = false })
        }
    }
}

@Composable
private fun SectionHeader(title: String, sub: String) {
    // Bottom alignment lines up the larger title and the smaller subtitle along their lower edge.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Bottom) {
        Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        TmSubtle(sub)
    }
}

/** 状态卡: 会员状态 + 用户 ID, 点 ID 可复制。 */
@Composable
private fun StatusCard(view: EntitlementView?, ctx: Context, guest: Boolean) {
    // remember has no keys, so the cached user is read once when the card enters composition and
    // is kept across recompositions.
    val shortId = remember {
        val user = UserCache.read(ctx)
        displayUserCode(user?.shortId, user?.id)
    }
    // A null code gives a null onCopy. The lambda is remembered per context and code, so
    // MembershipCard gets a stable callback.
    val onCopy = shortId?.let { code -> remember(ctx, code) { { copyToClipboard(ctx, code) } } }
    MembershipCard(view, guest, shortId, onCopy = onCopy)
}

/** 支付已提交但服务器还没确认时的说明。 */
@Composable
private fun UnsettledOrderNote(ctx: Context, onContact: () -> Unit) {
    Spacer(Modifier.height(8.dp))
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(12.dp),
    ) {
        Text(
            "支付已提交，还没在服务器确认到",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "支付宝的到账通知有时会晚几分钟，我们会自动重试。请先不要重复购买；若十几分钟后仍未开通，联系客服并提供上面那个用户 ID。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 18.sp,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "联系客服 →",
            Modifier.clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onContact)
                .padding(horizontal = 2.dp, vertical = 6.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** 复制到系统剪贴板, 并提示"已复制"。 */
fun copyToClipboard(ctx: Context, text: String) {
    // The safe cast means that if the service is missing, the clipboard write is skipped but the
    // "copied" toast still shows.
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    cm?.setPrimaryClip(ClipData.newPlainText("Lingo ID", text))
    Toast.makeText(ctx, "已复制 $text", Toast.LENGTH_SHORT).show()
}

@Composable
private fun BuyButton(plan: BillingPlan?, paying: Boolean, onClick: () -> Unit) {
    // The button needs a selected plan and no payment in progress; this one flag drives both the
    // dimmed color and clickability.
    val enabled = plan != null && !paying
    val bg = if (enabled) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.primary.copy(alpha = 0.45f)
    Box(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(999.dp))
            .background(bg)
            // 没有套餐或正在处理时不可点
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            when {
                paying -> "处理中…"
                // The price goes through trimZeros, so a price string "19.90" shows as "¥19.9".
                plan?.priceCny != null -> "立即开通 ¥${trimZeros(plan.priceCny)}"
                else -> "请选择套餐"
            },
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/** 套餐卡: 标题左、价格右; 读屏时整张卡读一段描述。 */
@Composable
private fun PlanCard(plan: BillingPlan, selected: Boolean, onClick: () -> Unit) {
    val accent = MaterialTheme.colorScheme.primary
    val renew = renewNote(plan)
    // 没有价格时描述里不读价格
    val priceSpoken = plan.priceCny?.let { "，${trimZeros(it)}元" }.orEmpty()
    val desc = plan.displayName +
        priceSpoken +
        renew?.let { "，$it" }.orEmpty() +
        (if (selected) "，已选中" else "")
    val shape = RoundedCornerShape(14.dp)
    Row(
        Modifier.fillMaxWidth()
            .clip(shape)
            .background(if (selected) accent.copy(alpha = 0.14f) else MaterialTheme.colorScheme.surfaceVariant)
            .border(
                if (selected) 1.5.dp else 1.dp,
                if (selected) accent else MaterialTheme.colorScheme.outlineVariant,
                shape,
            )
            .clickable(onClick = onClick)
            .padding(16.dp)
            .semantics(mergeDescendants = true) { contentDescription = desc },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            plan.displayName,
            Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        // The renew hint and its spacer appear only for plans where renewNote returned text.
        if (renew != null) {
            TmSubtle(renew)
            Spacer(Modifier.width(6.dp))
        }
        Text(
            "¥" + (plan.priceCny?.let { trimZeros(it) } ?: "—"),  // 没有价格时显示破折号
            color = if (selected) accent else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/** 短期套餐 (1..59 天) 有原价时, 给出次月价格提示。 */
fun renewNote(p: BillingPlan): String? {
    val days = p.durationDays
    // The range is inclusive, so 1 and 59 days qualify, while 0 or 60 days give null. A missing
    // original price also gives null.
    val renew = if (days in 1..59) p.originalPriceCny else null
    return renew?.let { "次月 ${trimZeros(it)}" }
}

/** 去掉小数末尾多余的 0 和小数点, 如 "19.90" → "19.9", "30.00" → "30"。 */
fun trimZeros(s: String): String =
    if ('.' in s) s.trimEnd('0').trimEnd('.') else s

/** 权益: 两行两列的精简表格。 */
@Composable
private fun BenefitsGrid() {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The benefits are a fixed two-by-two set, two rows of two cells each.
        BenefitRowPair("授权直播使用 App", "AI 发音测评 50 次/天")
        BenefitRowPair("2 台设备数据同步", "全部课程不限次学习")
    }
}

@Composable
private fun BenefitRowPair(left: String, right: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        BenefitCell(left)
        BenefitCell(right)
    }
}

/** 列宽固定, 左右两列对齐。 */
private val BENEFIT_COL_WIDTH = 142.dp

@Composable
private fun BenefitCell(text: String) {
    // Every cell has the same fixed width, so the left and right columns line up across rows
    // whatever the text length.
    Row(
        modifier = Modifier.width(BENEFIT_COL_WIDTH),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text("✓", color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.bodySmall)
        Text(text, style = MaterialTheme.typography.bodySmall)
    }
}

/** 底注: 渠道提示 + 会员服务协议入口。 */
@Composable
private fun FinePrint(onOpenTerms: () -> Unit) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            "非官方渠道（淘宝/闲鱼）购买将被清退。",
            color = MaterialTheme.colorScheme.tertiary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
        // Baseline alignment keeps the plain text and the clickable agreement title on one text
        // line despite the extra padding on the second.
        Row(Modifier.padding(vertical = 6.dp)) {
            Text(
                "支付即视为同意",
                Modifier.alignByBaseline(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                "《会员服务协议》",
                Modifier.alignByBaseline()
                    .clickable { onOpenTerms() }
                    .padding(horizontal = 2.dp),
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** 会员状态小标签。 */
@Composable
fun StateChip(view: EntitlementView?, guest: Boolean = false) {
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    val active = MaterialTheme.colorScheme.tertiary
    // The order of checks matters. guest overrides any view, so a guest shows "未开通" even with a
    // member view. Billing disabled outranks isMember, and "trialing" is checked only for
    // non-members.
    val (label, color) = when {
        guest -> "未开通" to muted
        view == null -> "获取中" to muted
        view.isBillingDisabled -> "限免体验中" to active
        view.isMember -> "会员中" to active
        view.status == "trialing" -> "试用中" to active
        else -> "未开通" to muted
    }
    val shape = RoundedCornerShape(999.dp)
    Box(
        Modifier.clip(shape)
            .border(1.dp, color, shape)
            .padding(horizontal = 12.dp, vertical = 4.dp),
    ) {
        Text(label, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
    }
}

/** 一行 "键 … 值", 可带复制按钮。 */
@Composable
fun KeyValueRow(key: String, value: String, onCopy: (() -> Unit)? = null, highlight: Boolean = false) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TmSubtle(key)
        Spacer(Modifier.weight(1f))
        Text(
            value,
            color = if (highlight) membershipAccent() else Color.Unspecified,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
        if (onCopy != null) {
            Spacer(Modifier.width(6.dp))
            Text(
                "复制",
                Modifier.clickable(onClick = onCopy).padding(horizontal = 12.dp, vertical = 14.dp),
                color = MaterialTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * 到期日, 格式 yyyy.MM.dd; 年份 ≥ 2090 视为终身会员。
 * 非会员/非试用、没有日期或日期解析失败时返回 null。
 */
fun expiryOf(view: EntitlementView?): String? {
    if (view == null) return null
    // Members use periodEnd and trialing users use trialEndsAt; any other status, or a missing end
    // value, returns null right away.
    val end = when {
        view.isMember -> view.periodEnd
        view.status == "trialing" -> view.trialEndsAt
        else -> null
    } ?: return null
    return runCatching {
        // substringBefore('T') keeps only the date part of an ISO date-time string; a plain date
        // passes through unchanged.
        val date = LocalDate.parse(end.substringBefore('T'))
        // This return leaves expiryOf itself, because runCatching is inline. A year such as 2091
        // gives the lifetime label instead of a date.
        if (date.year >= 2090) return "终身会员"
        // Locale.ROOT keeps ASCII digits, and %02d pads month 3 to "03". A parse failure becomes
        // null through getOrNull.
        String.format(Locale.ROOT, "%d.%02d.%02d", date.year, date.monthValue, date.dayOfMonth)
    }.getOrNull()
}

@Composable
fun membershipAccent(): Color = MaterialTheme.colorScheme.secondary

/** 会员卡底色渐变: 深色主题用固定深色, 浅色主题用主色的淡化色。 */
@Composable
fun membershipCardSurface(): Brush {
    val cs = MaterialTheme.colorScheme
    // A background luminance under 0.5 is treated as a dark theme and gets the fixed dark pair.
    val colors = if (cs.background.luminance() < 0.5f) {
        listOf(Color(0xFF241B17), Color(0xFF141317))
    } else {
        val base = cs.primary
        // When secondary is exactly this color, the tint is stronger (0.22 and 0.1 alpha);
        // otherwise it is 0.16 and 0.06. soft is derived from strong, so the two always change
        // together.
        val strong = if (cs.secondary == Color(0xFFD2531A)) 0.22f else 0.16f
        val soft = if (strong == 0.22f) 0.1f else 0.06f
        listOf(base.copy(alpha = strong), base.copy(alpha = soft))
    }
    // linearGradient without offsets runs from the top-left corner to the bottom-right corner of
    // the drawn area.
    return Brush.linearGradient(colors)
}
