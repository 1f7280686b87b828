/*
 * Renders a two-page sign-in flow from AuthViewModel's state: a landing page with a one-tap login
 * button, and a page where the user asks for a verification code for a phone number or email and
 * then types it in. LoginScreen keeps which page is shown and the agreement checkbox state in
 * rememberSaveable. It sends wechatLogin, sendUnifiedCode and codeLogin through requireAgreed,
 * which either runs the action or raises a hint that hides itself after a while. Both pages reuse
 * AgreementRow and IcpLine. When the vm reports done, the screen hands the flag back to the vm and
 * then calls onAuthenticated.
 */
package com.dorrevo.app.feature.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorrevo.app.R
import com.dorrevo.app.ui.LegalDoc
import com.dorrevo.app.ui.TmScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fill colour of the landing page's one-tap button, and the fill and border of the agreement
 * checkbox once it is ticked.
 */
private val WechatGreen = Color(0xFF07C160)

/**
 * Entry composable for the sign-in flow. vm defaults to viewModel(), so it is scoped to the
 * current ViewModelStoreOwner and outlives recomposition. title is shown on the landing page only
 * while there is no error.
 */
@Composable
fun LoginScreen(
    title: String? = null,
    onAuthenticated: () -> Unit,
    onBack: () -> Unit,
    onLegalDocClick: (LegalDoc) -> Unit = {},
    vm: AuthViewModel = viewModel(),
) {
    // Every emission of vm.state recomposes the screen; both pages read this one snapshot.
    val state by vm.state.collectAsState()

    // Keyed on Unit, so consumeWxOrphan runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { vm.consumeWxOrphan() }
    // Restarts each time done changes and acts only on true. consumeDone is called on the vm
    // before onAuthenticated, so the flag is handed back before the caller navigates away.
    LaunchedEffect(state.done) {
        if (state.done) {
            vm.consumeDone()
            onAuthenticated()
        }
    }
    // Holds "landing" or "code" and survives configuration changes. Any value other than "landing"
    // shows the code page, because the choice below is a plain if/else.
    var screen by rememberSaveable { mutableStateOf("landing") }
    // Catches every system back press while composed. On the code page it steps back to landing;
    // on the landing page it leaves through onBack.
    BackHandler {
        if (screen == "code") {
            screen = "landing"
        } else {
            onBack()
        }
    }
    // Stored here rather than in either page, so a tick on one page still holds after switching to
    // the other.
    var agreed by rememberSaveable { mutableStateOf(false) }
    var agreeHint by rememberSaveable { mutableStateOf(false) }
    // Bumped on every hint so the auto-hide timer restarts
    var agreeHintKey by rememberSaveable { mutableStateOf(0) }
    // Keyed on the bump counter, so each new hint cancels the pending delay and starts a fresh
    // 2200 ms one. For example, taps at 0 s and 1.5 s hide the hint at 3.7 s, not 2.2 s. If the
    // hint was cleared meanwhile, for example by ticking the box, the effect does nothing.
    LaunchedEffect(agreeHintKey) {
        if (agreeHint) {
            delay(2200)
            agreeHint = false
        }
    }
    // Consent gate shared by both pages. When agreed, it clears any visible hint before running
    // the vm action. Otherwise it shows the hint and bumps the key so the hide timer restarts.
    fun requireAgreed(action: () -> Unit) {
        if (agreed) {
            agreeHint = false
            action()
        } else {
            agreeHint = true
            agreeHintKey += 1
        }
    }

    // Only one page is composed at a time, so switching pages disposes the other page's effects.
    Box(Modifier.fillMaxSize()) {
        if (screen == "landing") {
            // Opening the code page is not gated; consent is checked later, when a code is sent or
            // the login is submitted.
            LoginLanding(
                title = title,
                error = state.error,
                busy = state.busy,
                agreed = agreed,
                agreeHint = agreeHint,
                onToggleAgreement = {
                    agreed = !agreed
                    agreeHint = false
                },
                onWechatLogin = { requireAgreed(vm::wechatLogin) },
                onCodeLogin = { screen = "code" },
                onBack = onBack,
                onLegalDocClick = onLegalDocClick,
            )
        } else {
            // Gets the whole state and the vm so its text fields can bind straight to
            // state.identifier and state.code and write back through the vm setters.
            CodeLoginPage(
                state = state,
                vm = vm,
                agreed = agreed,
                agreeHint = agreeHint,
                onToggleAgreement = {
                    agreed = !agreed
                    agreeHint = false
                },
                onSendCode = { requireAgreed(vm::sendUnifiedCode) },
                onLogin = { requireAgreed(vm::codeLogin) },
                onBack = { screen = "landing" },
                onLegalDocClick = onLegalDocClick,
            )
        }
    }
}

/**
 * Stateless landing page. Inside TmScreen, two weighted spacers share out the spare height 1 to
 * 1.3 above and below the wordmark and tagline, so the buttons sit in the lower part of the
 * screen.
 */
@Composable
private fun LoginLanding(
    title: String?,
    error: String?,
    busy: Boolean,
    agreed: Boolean,
    agreeHint: Boolean,
    onToggleAgreement: () -> Unit,
    onWechatLogin: () -> Unit,
    onCodeLogin: () -> Unit,
    onBack: () -> Unit,
    onLegalDocClick: (LegalDoc) -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    TmScreen(scrollable = false) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            OutlinedButton(onClick = onBack, shape = CircleShape) {
                Text("✕")
            }
        }
        // With, say, 230 dp of spare height, this spacer takes about 100 dp and the later 1.3f
        // spacer takes about 130 dp.
        Spacer(Modifier.weight(1f))
        BrandWordmark(modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        Text(
            "被 动 精 听 英 语",
            modifier = Modifier.fillMaxWidth(),
            color = colors.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.weight(1.3f))
        (error ?: title)?.let { msg ->
            Text(
                msg,
                modifier = Modifier.fillMaxWidth(),
                color = colors.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(8.dp))
        }
        Text(
            "📢 2.0 版全新升级 · 老用户点「手机号 / 邮箱登录」输原手机号即可恢复会员",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(11.dp))
                .background(colors.secondaryContainer)
                .padding(horizontal = 10.dp, vertical = 8.dp),
            color = colors.tertiary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(12.dp))
        Box(Modifier.fillMaxWidth()) {
            // Disabled while busy, and it shows a spinner instead of its label, so a second tap
            // cannot start another login.
            Button(
                onClick = onWechatLogin,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                enabled = !busy,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = WechatGreen, contentColor = Color.White),
            ) {
                if (busy) {
                    CircularProgressIndicator(
                        modifier = Modifier.width(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("微信一键登录", fontSize = 17.sp, fontWeight = FontWeight.Bold)
                }
            }
            // The hint lives in the same Box as the button. It is aligned to the top and shifted
            // up 42 dp, so it overlaps the content above without changing the Box's height.
            if (agreeHint) {
                // Floats just above the WeChat button
                Text(
                    "请先勾选同意《用户协议》和《隐私政策》",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-42).dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(colors.inverseSurface)
                        .padding(horizontal = 16.dp, vertical = 9.dp),
                    color = colors.inverseOnSurface,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        TextButton(
            onClick = onCodeLogin,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("手机号 / 邮箱登录", color = colors.onSurfaceVariant)
        }
        Spacer(Modifier.height(4.dp))
        AgreementRow(
            agreed = agreed,
            showHint = agreeHint,
            onToggle = onToggleAgreement,
            onLegalDocClick = onLegalDocClick,
        )
        Spacer(Modifier.height(4.dp))
        IcpLine()
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Code entry page. Its weighted bottom spacer pins IcpLine to the bottom, and a lifecycle observer
 * brings the keyboard back when the user returns to the app.
 */
@Composable
private fun CodeLoginPage(
    state: AuthUiState,
    vm: AuthViewModel,
    agreed: Boolean,
    agreeHint: Boolean,
    onToggleAgreement: () -> Unit,
    onSendCode: () -> Unit,
    onLogin: () -> Unit,
    onBack: () -> Unit,
    onLegalDocClick: (LegalDoc) -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    TmScreen(scrollable = false) {
        Row(Modifier.fillMaxWidth()) {
            TextButton(onClick = onBack) {
                Text("← 返回")
            }
        }
        Text(
            "手机号 / 邮箱登录",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            "用手机号或邮箱接收验证码，新用户自动注册",
            color = colors.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(4.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = state.identifier,
                onValueChange = vm::setIdentifier,
                modifier = Modifier.weight(1f),
                label = { Text("手机号 / 邮箱") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )
            // Enabled only when not busy and the cooldown is zero. The label then counts down; for
            // example, a cooldown of 45 reads "45s".
            OutlinedButton(
                onClick = onSendCode,
                modifier = Modifier.width(112.dp),
                enabled = !state.busy && state.smsCooldown == 0,
                shape = RoundedCornerShape(12.dp),
            ) {
                Text(if (state.smsCooldown > 0) "${state.smsCooldown}s" else "获取验证码")
            }
        }
        val keyboard = LocalSoftwareKeyboardController.current
        val view = LocalView.current
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        val scope = rememberCoroutineScope()
        // The observer below is created once by DisposableEffect(Unit). rememberUpdatedState lets
        // it read the latest busy and code values instead of those from the first composition.
        val currentState by rememberUpdatedState(state)
        // Only react to a resume that follows a pause, not to the first one
        DisposableEffect(Unit) {
            // Starts false because addObserver replays events up to the current state. The
            // ON_RESUME delivered at registration is therefore ignored, and only a resume that
            // follows a pause acts.
            var paused = false
            val obs = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> paused = true
                    Lifecycle.Event.ON_RESUME -> if (paused) {
                        paused = false
                        // Runs in the composition's coroutine scope. It focuses the root view and
                        // shows the keyboard only when nothing is in flight and no code has been
                        // typed yet. The keyboard controller may be null, so it is called with ?.
                        scope.launch {
                            if (!currentState.busy && currentState.code.isEmpty()) {
                                view.requestFocus()
                                keyboard?.show()
                            }
                        }
                    }
                    else -> Unit
                }
            }
            // Removed again in onDispose, so leaving this page or the screen does not leave the
            // observer attached to the lifecycle.
            lifecycle.addObserver(obs)
            onDispose { lifecycle.removeObserver(obs) }
        }
        // NumberPassword asks the IME for a numeric keypad for the code.
        OutlinedTextField(
            value = state.code,
            onValueChange = vm::setCode,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("验证码") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        state.error?.let {
            Text(it, color = colors.error, style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.height(4.dp))
        AgreementRow(
            agreed = agreed,
            showHint = agreeHint,
            onToggle = onToggleAgreement,
            onLegalDocClick = onLegalDocClick,
        )
        // reserveSpace is false here, so the hint takes no height while hidden and pushes the
        // login button down while shown.
        AgreeHintSlot(visible = agreeHint, reserveSpace = false)
        Spacer(Modifier.height(4.dp))
        // Gated only on busy. Whether a code or identifier was entered is left to codeLogin in the
        // vm.
        Button(
            onClick = onLogin,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !state.busy,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colors.primary),
        ) {
            if (state.busy) {
                CircularProgressIndicator(
                    modifier = Modifier.width(18.dp),
                    strokeWidth = 2.dp,
                )
            } else {
                Text("登录", fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
        }
        Text(
            "登录后可在「我的」绑定微信，下次一键登录更方便。",
            modifier = Modifier.fillMaxWidth(),
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
        // Takes all spare height so the footer sits at the bottom of the page.
        Spacer(Modifier.weight(1f))
        IcpLine()
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Shows the consent hint centred in a full-width Box. With reserveSpace the slot is always 44 dp
 * tall, whether or not the hint is visible, so the layout does not jump. Without it, the slot
 * sizes to the hint.
 */
@Composable
private fun AgreeHintSlot(visible: Boolean, reserveSpace: Boolean = true) {
    // Without reserved space and with nothing to show, nothing is emitted at all.
    if (!reserveSpace && !visible) return
    val colors = MaterialTheme.colorScheme
    Box(
        Modifier
            .fillMaxWidth()
            .then(if (reserveSpace) Modifier.height(44.dp) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        if (visible) {
            Text(
                "请先勾选同意《用户协议》和《隐私政策》",
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(colors.inverseSurface)
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                color = colors.inverseOnSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Draws the monochrome wordmark at 46 dp high and recolours it with a left-to-right gradient from
 * the theme's secondary colour to its primary colour.
 */
@Composable
private fun BrandWordmark(modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    Box(contentAlignment = Alignment.Center, modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.tm_wordmark_mono),
            contentDescription = "DorreVo",
            modifier = Modifier
                .height(46.dp)
                // Offscreen layer so SrcIn tints only the wordmark's pixels
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    drawContent()
                    // SrcIn keeps the gradient only where the image already drew opaque pixels, so
                    // the transparent background stays clear.
                    drawRect(
                        brush = Brush.horizontalGradient(listOf(colors.secondary, colors.primary)),
                        blendMode = BlendMode.SrcIn,
                    )
                },
        )
    }
}

/**
 * Consent row with a 16 dp checkbox and links to the two legal documents. Only the box itself
 * toggles agreement; the leading text is not clickable.
 */
@Composable
private fun AgreementRow(
    agreed: Boolean,
    showHint: Boolean,
    onToggle: () -> Unit,
    onLegalDocClick: (LegalDoc) -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier
                    .size(16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (agreed) WechatGreen else colors.surface)
                    .border(
                        1.5.dp,
                        if (agreed) WechatGreen else if (showHint) colors.error else colors.outline,
                        RoundedCornerShape(4.dp),
                    )
                    .clickable(onClick = onToggle),
                contentAlignment = Alignment.Center,
            ) {
                if (agreed) {
                    Text("✓", color = Color.White, fontSize = 10.sp)
                }
            }
            Spacer(Modifier.width(6.dp))
            Text("已阅读并同意", color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            // Each document title opens its LegalDoc through the callback and does not change the
            // agreement state.
            Text(
                "《用户协议》",
                modifier = Modifier.clickable { onLegalDocClick(LegalDoc.TERMS) },
                color = colors.primary,
                style = MaterialTheme.typography.bodySmall,
            )
            Text("和", color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Text(
                "《隐私政策》",
                modifier = Modifier.clickable { onLegalDocClick(LegalDoc.PRIVACY) },
                color = colors.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Fixed, centred footer line shown at the bottom of both pages.
 */
@Composable
private fun IcpLine() {
    Text(
        "闽ICP备0000000000号-3A · ©2026 示例公司",
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )
}
