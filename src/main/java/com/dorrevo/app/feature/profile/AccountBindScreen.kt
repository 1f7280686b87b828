/*
 * Shows which sign-in methods (phone, email, WeChat, Apple) the cached user has linked, and lets
 * the user link a phone or email through a verification-code dialog or link WeChat through a
 * binder. It also offers account deletion behind two confirmation dialogs. The screen holds a
 * snapshot of the user read from UserCache and re-reads it only after a successful bind. Dialog
 * visibility lives in plain state flags. Dependencies come from rememberBindDeps; when they are
 * missing, the actions that need them are disabled or do nothing. Failures are turned into
 * user-facing text by bindMessage and wechatMessage.
 */
package com.dorrevo.app.feature.profile

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorrevo.app.R
import com.dorrevo.app.core.net.ApiFailure
import com.dorrevo.app.feature.auth.AuthRepository
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.auth.WechatAuth
import com.dorrevo.app.feature.auth.WechatBinder
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmSubPageHeader
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/**
 * 账号绑定：手机 / 邮箱 / 微信 / Apple 绑定状态、绑定弹窗，以及底部删除账号入口（两步确认）。
 *
 * 删除账号需先确认，再手动输入「删除账号」四个字后才可提交；[onDeleted] 只在删除成功后调用。
 */
@Composable
fun AccountBindScreen(
    onBack: () -> Unit,
    onDeleted: () -> Unit,
) {
    // Back handling gets the same onBack callback as the header's back button.
    TmPredictiveBack(onBack = onBack)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The snapshot is keyed on context and read once, so cache changes made elsewhere appear only
    // after refresh() or a context change. With a null user, every row falls back to its bind
    // button or the unbound label.
    var user by remember(context) { mutableStateOf(UserCache.read(context)) }
    // Any non-null value other than "phone" opens the email variant, because the dialog only tests
    // for equality with "phone".
    var bindDialogMode by remember { mutableStateOf<String?>(null) } // "phone" | "email" | null
    // The first dialog clears deleteOpen before it sets deleteConfirmOpen, so at most one delete
    // dialog is shown at a time.
    var deleteOpen by remember { mutableStateOf(false) }
    var deleteConfirmOpen by remember { mutableStateOf(false) }
    // A null result disables the delete button and turns the WeChat row's tap into a no-op.
    val deps = rememberBindDeps()

    // The rows show a new binding only once UserCache holds it; this just re-reads the cache.
    fun refresh() {
        user = UserCache.read(context)
    }

    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        // weight(1f) gives the scrolling part all leftover height, so the delete entry below stays
        // pinned to the bottom instead of scrolling away.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            TmSubPageHeader(title = "账号绑定", onBack = onBack)

            Text(
                text = "绑定后任意方式都能登录同一账号",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )

            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = RoundedCornerShape(14.dp),
            ) {
                Column {
                    // A non-null value replaces the bind button, so a phone that is already bound
                    // cannot be rebound from here. Example: "13812345678" is displayed as
                    // "138****5678".
                    BindRow(emoji = "📱", title = "手机号", value = user?.phone?.mask(),
                        onBind = { bindDialogMode = "phone" })
                    // Email is shown unmasked.
                    BindRow(emoji = "✉️", title = "邮箱", value = user?.email,
                        onBind = { bindDialogMode = "email" })
                    // Only an explicit true counts as bound; false or a null user leaves the value
                    // null, so the bind button appears.
                    BindRow(emoji = "💬", title = "微信", value = if (user?.wechat == true) "已绑定" else null,
                        // 没有微信绑定桥时点击不做任何事
                        onBind = {
                            deps?.wechatBinder?.let { binder ->
                                scope.launch {
                                    // The launch uses the composition's scope, so it is cancelled
                                    // if the screen leaves composition. Success re-reads the
                                    // cache. WeChat-specific AuthError values get their own text,
                                    // and every other error goes through bindMessage.
                                    binder.authorize(
                                        onBound = {
                                            Toast.makeText(context, "微信绑定成功 ✅", Toast.LENGTH_SHORT).show()
                                            refresh()
                                        },
                                        onFailure = { e ->
                                            Toast.makeText(
                                                context,
                                                if (e is WechatAuth.AuthError) wechatMessage(e) else bindMessage(e),
                                                Toast.LENGTH_SHORT,
                                            ).show()
                                        },
                                    )
                                }
                            }
                        },
                    )
                    // With onBind null and no value, this row always shows the unbound label. The
                    // drawable takes precedence over the empty emoji.
                    BindRow(emoji = "", title = "Apple", value = if (user?.apple == true) "已绑定" else null,
                        onBind = null, showBottomDivider = true, iconRes = R.drawable.ic_apple_logo)
                }
            }

            Text(
                text = "Apple 绑定请在 iPhone 上的 DorreVo 里操作 —— 安卓没有 Apple 登录。",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                lineHeight = 17.sp,
            )
            Spacer(modifier = Modifier.height(28.dp))
        }

        // 底部删除账号入口
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // clip comes before clickable so the ripple is rounded. padding comes after clickable,
            // so the padded area is part of the touch target.
            Text(
                text = "删除账号",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { deleteOpen = true }
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }

    // 手机 / 邮箱绑定弹窗：成功后刷新本地用户信息
    if (bindDialogMode != null) {
        // The dialog's fields are remembered inside it, so they start empty each time
        // bindDialogMode becomes non-null. onDone refreshes the snapshot before it closes the
        // dialog.
        BindCodeDialog(
            isPhone = bindDialogMode == "phone",
            onDismiss = { bindDialogMode = null },
            onDone = {
                refresh()
                bindDialogMode = null
            },
        )
    }

    // 删除账号第一步：确认意图
    if (deleteOpen) {
        // Step one only moves on to step two; nothing is deleted here.
        AlertDialog(
            onDismissRequest = { deleteOpen = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        deleteOpen = false
                        deleteConfirmOpen = true
                    },
                ) { Text("继续") }
            },
            dismissButton = { TextButton(onClick = { deleteOpen = false }) { Text("取消") } },
            title = { Text("删除账号") },
            text = { Text("删除后账号数据将无法恢复。") },
        )
    }

    // 删除账号第二步：手动输入四个字后才可提交
    if (deleteConfirmOpen) {
        // These are remembered inside the if block, so reopening the dialog resets the typed text
        // to empty and deleting to false.
        var typed by remember { mutableStateOf("") }
        var deleting by remember { mutableStateOf(false) }
        // Dismissing is blocked while a request runs. Delete is enabled only when the trimmed
        // input equals the four-character phrase, no request is running and deps is non-null. For
        // example, " 删除账号 " passes after trimming.
        AlertDialog(
            onDismissRequest = { if (!deleting) deleteConfirmOpen = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        deleting = true
                        scope.launch {
                            // Because of the enabled condition, deps is non-null when this runs,
                            // so the repository call is actually made.
                            runCatching { deps?.authRepository?.deleteAccount() }
                                .onSuccess {
                                    // The dialog closes before onDeleted is called. deleting stays
                                    // true, so the dialog cannot be used again while the caller
                                    // navigates away.
                                    deleteConfirmOpen = false
                                    onDeleted()
                                }
                                .onFailure {
                                    // Clearing the flag re-enables the field and both buttons so
                                    // the user can retry; the typed phrase is kept.
                                    deleting = false
                                    Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show()
                                }
                        }
                    },
                    enabled = typed.trim() == "删除账号" && !deleting && deps != null,
                ) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { deleteConfirmOpen = false }, enabled = !deleting) { Text("取消") }
            },
            title = { Text("确认删除账号") },
            text = {
                Column {
                    // The field's label repeats the phrase the user must type.
                    Text("为防误触，请手动输入下面四个字：", fontSize = 12.sp)
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedTextField(
                        value = typed,
                        onValueChange = { typed = it },
                        enabled = !deleting,
                        label = { Text("删除账号") },
                        singleLine = true,
                    )
                }
            },
        )
    }
}

/**
 * 手机 / 邮箱绑定弹窗：填目标 → 发验证码 → 填码提交；全部委托 [AuthRepository]。
 * 拿不到 [BindDeps] 时发码和提交按钮不可用。
 */
@Composable
private fun BindCodeDialog(
    isPhone: Boolean,
    onDismiss: () -> Unit,
    onDone: () -> Unit,
) {
    // The dialog resolves its own dependencies rather than receiving them from the screen.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val deps = rememberBindDeps()
    var target by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // One busy flag covers both sending a code and submitting. While it is set, both fields and
    // all buttons are disabled and dismissing is blocked.
    var busy by remember { mutableStateOf(false) }
    // sent only changes the send button's label; submitting does not require a code to have been
    // sent from this dialog.
    var sent by remember { mutableStateOf(false) }
    // Any edit to either field clears the error.
    var error by remember { mutableStateOf<String?>(null) }

    // A tap outside is ignored while busy, matching the disabled cancel button.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            TextButton(enabled = target.isNotBlank() && code.isNotBlank() && !busy && deps != null, onClick = {
                busy = true
                scope.launch {
                    // The enabled condition required deps to be non-null when the button was
                    // tapped, which is what the !! relies on.
                    runCatching {
                        if (isPhone) deps!!.authRepository.bindPhone(target, code)
                        else deps!!.authRepository.bindEmail(target, code)
                    }.onSuccess {
                        Toast.makeText(context, if (isPhone) "手机号绑定成功 ✅" else "邮箱绑定成功 ✅", Toast.LENGTH_SHORT).show()
                        // onDone lets the parent refresh the user snapshot and close the dialog.
                        onDone()
                    }.onFailure { error = bindMessage(it) }
                    // busy is reset after either outcome. After a failure, this re-enables the
                    // fields alongside the error message.
                    busy = false
                }
            }) { Text("完成") }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !busy) { Text("取消") } },
        title = { Text(if (isPhone) "绑定手机号" else "绑定邮箱") },
        text = {
            Column {
                OutlinedTextField(
                    value = target,
                    onValueChange = { target = it; error = null },
                    enabled = !busy,
                    label = { Text(if (isPhone) "手机号" else "邮箱") },
                    keyboardOptions = KeyboardOptions(keyboardType = if (isPhone) KeyboardType.Phone else KeyboardType.Email),
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = code,
                        onValueChange = { code = it; error = null },
                        modifier = Modifier.weight(1f),
                        enabled = !busy,
                        label = { Text("验证码") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Sending needs only a non-blank target. The button is available again as soon
                    // as the previous request finishes; no countdown is enforced here.
                    TextButton(enabled = target.isNotBlank() && !busy && deps != null, onClick = {
                        busy = true
                        scope.launch {
                            runCatching {
                                if (isPhone) deps!!.authRepository.sendSms(target)
                                else deps!!.authRepository.sendEmailCode(target)
                            }.onSuccess { sent = true }
                                .onFailure { error = bindMessage(it) }
                            busy = false
                        }
                    }) { Text(if (sent) "重新发送" else "获取验证码") }
                }
                // The message stays until the user edits either field or a later request fails
                // with a new one.
                error?.let { message ->
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(message, color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
                }
            }
        },
    )
}

/**
 * Renders one binding row. The leading glyph is the drawable if given, otherwise the emoji if
 * non-empty, otherwise nothing. On the right, a non-null value wins over onBind; with neither, the
 * row shows an unbound label.
 */
@Composable
private fun BindRow(
    emoji: String,
    title: String,
    value: String?,
    onBind: (() -> Unit)?,
    showBottomDivider: Boolean = false,
    iconRes: Int? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            iconRes != null -> Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
            emoji.isNotEmpty() -> Text(emoji, fontSize = 15.sp)
        }
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.weight(1f))
        // Order matters: a bound value hides the bind button even when onBind is supplied.
        when {
            value != null -> Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            onBind != null -> Text(
                "绑定",
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.tertiary.copy(alpha = 0.14f))
                    .clickable(onClick = onBind)
                    .padding(horizontal = 14.dp, vertical = 5.dp),
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
            else -> Text(
                "未绑定",
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
        }
    }
    // 参数为 true 的行（最后一行）不画分隔线
    if (!showBottomDivider) {
        // The divider is inset to line up with the row's 14dp content padding.
        HorizontalDivider(modifier = Modifier.padding(start = 14.dp))
    }
}

/**
 * Masks a string only when it has at least 7 characters: it keeps the first 3 and last 4 and puts
 * exactly four stars between them, whatever the middle length. "13812345678" becomes
 * "138****5678". "1234567" becomes "123****4567". "12345" is returned unchanged.
 */
private fun String.mask(): String =
    if (length >= 7) take(3) + "****" + takeLast(4) else this

/**
 * 当前页绑定流程所需依赖：经 [ProfileEntryPoint] 取 [AuthRepository] 与微信绑定桥 [WechatBinder]
 * （拿不到微信绑定桥时为 null）。
 */
internal data class BindDeps(
    val authRepository: AuthRepository,
    val wechatBinder: WechatBinder?,
)

/**
 * Resolved once per context. If getting the entry point or the repository throws, the whole result
 * is null; if only the WeChat binder throws, the result keeps the repository and the binder is
 * null.
 */
@Composable
private fun rememberBindDeps(): BindDeps? {
    val context = LocalContext.current
    return remember(context) {
        runCatching {
            val ep = EntryPointAccessors.fromApplication(context.applicationContext, ProfileEntryPoint::class.java)
            val authRepository = ep.authRepository()
            val wechatBinder = try {
                ep.wechatBinder()
            } catch (_: Throwable) {
                null // Hilt 依赖图不见绑定时只丢掉微信一项，不拖垮手机/邮箱绑定
            }
            BindDeps(authRepository, wechatBinder)
        }.getOrNull() // 拿不到 Hilt 依赖时为 null
    }
}

/** 绑定失败原因 → 用户可读文案（按 server.errorCode 映射中文提示）。 */
internal fun bindMessage(e: Throwable): String {
    // Only server failures carry an error code; any other failure gets the generic text. Both
    // invalid-code errors share one message. A server failure with an unmapped code falls back to
    // the body's message, then the generic text. For example, code "BIND_EMAIL_TAKEN" maps to the
    // taken-email text, and an unknown code with no body message maps to the generic retry text.
    val af = ApiFailure.from(e)
    val code = (af as? ApiFailure.Server)?.errorCode
    return when (code) {
        "SMS_CODE_INVALID" -> "验证码不对或已过期"
        "EMAIL_CODE_INVALID" -> "验证码不对或已过期"
        "BIND_PHONE_TAKEN" -> "该手机号已属于其他账号，如需合并请联系客服"
        "BIND_EMAIL_TAKEN" -> "该邮箱已属于其他账号，如需合并请联系客服"
        "BIND_PHONE_ALREADY" -> "当前账号已绑定手机号"
        "BIND_EMAIL_ALREADY" -> "当前账号已绑定邮箱"
        "WECHAT_ALREADY_BOUND" -> "当前账号已绑定过微信"
        "WECHAT_BOUND_TO_OTHER" -> "该微信已绑定其他账号，如需换绑请联系客服"
        "WECHAT_LOGIN_DISABLED" -> "微信绑定暂未开放，请稍后再试"
        else -> (af as? ApiFailure.Server)?.body?.message ?: "绑定失败，请稍后重试"
    }
}

/**
 * Only NotInstalled and Timeout get specific texts; every other AuthError shares the generic
 * authorization-failed text.
 */
private fun wechatMessage(e: WechatAuth.AuthError): String = when (e) {
    WechatAuth.AuthError.NotInstalled -> "本机未安装微信"
    WechatAuth.AuthError.Timeout -> "微信授权超时，请重试"
    else -> "微信授权失败，请重试"
}
