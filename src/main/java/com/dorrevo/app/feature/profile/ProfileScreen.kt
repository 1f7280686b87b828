/*
 * Builds the profile tab: a header with the display name and a nickname editor, the membership
 * card with a copyable user code and today's assessment quota, a vocabulary entry, a card of
 * setting rows, and a logout button for signed-in users. The isGuest flag picks between guest and
 * signed-in branches throughout. Navigation is handed to the caller's callbacks. Rows for theme,
 * font scale, reminders and updates read and write their own stores directly. Services are looked
 * up through the ProfileEntryPoint Hilt entry point on the application context, and every setting
 * entry is laid out by SettingRow.
 */
package com.dorrevo.app.feature.profile

import android.content.res.Configuration
import android.os.Build
import android.text.format.DateFormat
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dorrevo.app.core.audio.NotificationGate
import com.dorrevo.app.core.config.NativeConfig
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.feature.assess.AssessConsentRepository
import com.dorrevo.app.feature.assess.AssessQuotaCache
import com.dorrevo.app.feature.auth.UserCache
import com.dorrevo.app.feature.entitlement.MembershipBadgeViewModel
import com.dorrevo.app.feature.entitlement.MembershipCard
import com.dorrevo.app.feature.entitlement.UserCodeKt.displayUserCode
import com.dorrevo.app.feature.messages.MessagesBadge
import com.dorrevo.app.feature.progress.ProgressViewModel
import com.dorrevo.app.feature.reminder.DailyReminder
import com.dorrevo.app.feature.update.UpdateDecision
import com.dorrevo.app.feature.update.UpdateGate
import com.dorrevo.app.feature.vocabulary.VocabEntryCard
import com.dorrevo.app.ui.LegalDoc
import com.dorrevo.app.ui.M0StatusScreen
import com.dorrevo.app.ui.NotificationPrimeDialog
import com.dorrevo.app.ui.PrimeReason
import com.dorrevo.app.ui.TOUCH_MIN
import com.dorrevo.app.ui.TmFooter
import com.dorrevo.app.ui.TmIconBadge
import com.dorrevo.app.ui.TmPredictiveBack
import com.dorrevo.app.ui.TmScreen
import com.dorrevo.app.ui.theme.FontScaleStore
import com.dorrevo.app.ui.theme.ThemeStore
import com.dorrevo.app.ui.theme.TmFontScale
import com.dorrevo.app.ui.theme.TmThemeId
import com.dorrevo.app.ui.theme.schemeFor
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import kotlinx.coroutines.launch

/** 我的页：账户头部、会员卡、生词本入口与设置分组。 */
@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onOpenVocab: () -> Unit = {},
    onOpenMembership: () -> Unit = {},
    isGuest: Boolean = false,
    onLogin: () -> Unit = {},
    onOpenAccountBinding: () -> Unit = {},
    onContact: () -> Unit = {},
    onOpenLegal: (LegalDoc) -> Unit,
    onOpenUpdate: (UpdateDecision.Soft) -> Unit,
    onOpenShareCenter: () -> Unit = {},
    onClearCache: () -> Unit = {},
    onLogout: () -> Unit = {},
    onOpenDebug: () -> Unit = {},
    model: ProgressViewModel = hiltViewModel(),
    membershipModel: MembershipBadgeViewModel = hiltViewModel(),
) {
    // The overlay flag is saveable, so an open status overlay survives activity recreation. It is
    // passed negated to TmPredictiveBack, so this screen's back handling and the overlay's
    // BackHandler are keyed to opposite states.
    var showM0Status by rememberSaveable { mutableStateOf(false) }
    TmPredictiveBack(!showM0Status, onBack)
    model.state.collectAsState()
    val context = LocalContext.current
    // Read once per context. It is reassigned only after a nickname save, which is how the header
    // picks up the new name.
    var user by remember(context) { mutableStateOf(UserCache.read(context)) }
    // Recomputed only when the user id changes, so the count does not follow words added while
    // this screen stays composed.
    val vocabCount = rememberVocabCount(user?.id)
    val entitlement by membershipModel.view.collectAsState()

    // 游客 / 登录身份切换后重拉会员状态。
    LaunchedEffect(isGuest) {
        // The effect also runs on first composition, not only when the identity flag flips.
        membershipModel.reloadForIdentityChange()
    }

    // Null while the membership view has not loaded. The subtitle treats that the same as a
    // non-member.
    val isMember = entitlement?.isMember
    TmScreen {
        // Plain remember, so an open nickname dialog is not restored after the activity is
        // recreated.
        var editingNickname by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Non-filling weights on both this row and the name let a long nickname shrink and
            // ellipsize, so the messages badge keeps its space.
            Row(
                modifier = Modifier.weight(1f, fill = false),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Guests get a fixed label. A null, empty or whitespace-only nickname such as "  "
                // falls back to the default listener name.
                val name = if (isGuest) {
                    "游客"
                } else {
                    user?.nickname?.takeIf { !it.isBlank() } ?: "听友"
                }
                Text(
                    name,
                    Modifier.weight(1f, fill = false),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (!isGuest) {
                    Spacer(modifier = Modifier.width(6.dp))
                    // Modifier order matters here. With size 30 and padding 7 applied after
                    // clickable, the glyph draws at 16dp while the circular tap and ripple area
                    // stays 30dp.
                    Icon(
                        Icons.Filled.Edit,
                        contentDescription = "修改昵称",
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .clickable { editingNickname = true }
                            .padding(7.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            MessagesBadge()
        }

        if (editingNickname) {
            // On success the cached user is re-read rather than taking the typed text, so the
            // header shows whatever UserCache holds after the save.
            NicknameDialog(
                nickname = user?.nickname ?: "",
                onDismiss = { editingNickname = false },
                onSaved = {
                    editingNickname = false
                    user = UserCache.read(context)
                },
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Can be null. When it is, no copy action is built and MembershipCard receives null for
        // it.
        val userCode = displayUserCode(user?.shortId, user?.id)
        val clipboard = LocalClipboardManager.current
        // Keyed only on context and read with today's ISO date string (for example 2024-05-01
        // style yyyy-MM-dd). It is not re-read if the day changes while this screen stays
        // composed.
        val quota = remember(context) { AssessQuotaCache.INSTANCE.today(context, LocalDate.now().toString()) }
        val view = entitlement
        // A guest gets the preview prompt. A signed-in user whose membership is false or not yet
        // known gets the upgrade prompt. Only a confirmed member gets no subtitle.
        val subtitle = when {
            isGuest -> "看看会员能解锁什么"
            isMember != true -> "开通会员，解锁全部课程"
            else -> null
        }
        val quotaTitle = if (quota != null) "测评额度" else null
        // With remaining 3 and daily 5 this reads "今日剩 3/5". When there is no quota, both title
        // and text are null.
        val quotaText = quota?.let { "今日剩 ${it.remaining}/${it.daily}" }
        val onCopyUserCode: (() -> Unit)? = if (userCode != null) {
            {
                // The toast repeats the copied code so the user can check what went to the
                // clipboard.
                clipboard.setText(AnnotatedString(userCode))
                Toast.makeText(context, "已复制 $userCode", Toast.LENGTH_SHORT).show()
            }
        } else {
            null
        }
        // Arguments are positional, so their order must follow MembershipCard's parameter list.
        // The clickable modifier makes the whole card open the membership page.
        MembershipCard(
            view,
            isGuest,
            userCode,
            Modifier.clickable(onClick = onOpenMembership),
            subtitle,
            quotaTitle,
            quotaText,
            onCopyUserCode,
        )
        Spacer(modifier = Modifier.height(4.dp))
        if (isGuest) {
            // Shown only to guests, above the vocabulary entry.
            GuestLoginCard(onLogin = onLogin, modifier = Modifier.padding(bottom = 12.dp))
        }
        // Guests get a null click handler, so the vocabulary entry cannot open for them.
        VocabEntryCard(
            vocabCount,
            if (isGuest) null else onOpenVocab,
            Modifier.padding(bottom = 12.dp),
            !isGuest,
        )
        SettingsCard {
            SkinRow()
            FontScaleRow()
            if (!isGuest) {
                // Hidden for guests. It is also empty for signed-in users when the consent
                // repository cannot be resolved.
                AssessConsentRow()
            }
            // Example: "13812345678" becomes "138****5678". A missing phone or one shorter than 7
            // characters gives null, and the row then shows no value.
            val bindingValue = if (isGuest) {
                "登录后可绑定"
            } else {
                // 手机号脱敏：保留前 3 位与后 4 位
                user?.phone
                    ?.takeIf { it.length >= 7 }
                    ?.let { "${it.take(3)}****${it.takeLast(4)}" }
            }
            SettingRow(
                "🔗",
                "账号绑定",
                bindingValue,
                onClick = if (isGuest) onLogin else onOpenAccountBinding,
            )
            // This call may add a second row under the toggle, for the reminder time or a
            // notification warning.
            DailyReminderRow()
            // Adds nothing unless a soft update is available.
            UpdateEntryRow(onOpenUpdate)
            SettingRow("💬", "联系我们", onClick = onContact)
            // Needs both a signed-in user and the shareCenterEnabled flag from NativeConfig.
            if (!isGuest && NativeConfig.flag("shareCenterEnabled", true)) {
                SettingRow("🥚", "分享中心", onClick = onOpenShareCenter)
            }
            SettingRow("🧹", "清理缓存", onClick = onClearCache)
            SettingRow("📄", "用户协议", onClick = { onOpenLegal(LegalDoc.TERMS) })
            // isLast suppresses the divider after the final row of the card.
            SettingRow("🔒", "隐私政策", isLast = true, onClick = { onOpenLegal(LegalDoc.PRIVACY) })
        }
        if (!isGuest) {
            Spacer(modifier = Modifier.height(4.dp))
            // Only signed-in users get the logout button. The whole surface is the tap target.
            Surface(
                onClick = onLogout,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
            ) {
                Box(modifier = Modifier.padding(vertical = 14.dp), contentAlignment = Alignment.Center) {
                    Text("退出登录")
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        TmFooter(null)
    }

    // Visible only while the status overlay flag is set.
    if (showM0Status) {
        // 全屏遮罩吞掉点击，避免穿透到下层页面。
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {},
        ) {
            // Composed only while the overlay is present, so back closes the overlay instead of
            // leaving the screen.
            BackHandler { showM0Status = false }
            // The block leaves composition when the overlay closes, so the consent decision is
            // evaluated afresh each time it opens.
            val decision = remember(showM0Status) { ConsentStore.evaluate(context) }
            M0StatusScreen(decision, isGuest)
        }
    }
}

/**
 * Resolves the assessment consent repository once per context from the Hilt entry point. Any
 * exception during lookup becomes null, and AssessConsentRow then renders nothing.
 */
@Composable
private fun rememberAssessConsent(): AssessConsentRepository? {
    val context = LocalContext.current
    return remember(context) {
        runCatching {
            EntryPointAccessors.fromApplication(context.applicationContext, ProfileEntryPoint::class.java)
                .assessConsent()
        }.getOrNull()
    }
}

/**
 * Returns null when there is no user id, when the entry point or cache throws, or when the word
 * cache has nothing for this user. Otherwise it returns the size of the cached collection.
 */
@Composable
private fun rememberVocabCount(userId: Long?): Int? {
    val context = LocalContext.current
    return remember(context, userId) {
        if (userId == null) {
            null
        } else {
            runCatching {
                EntryPointAccessors.fromApplication(context.applicationContext, ProfileEntryPoint::class.java)
                    .wordCache()
                    .read(userId)
                    ?.size
            }.getOrNull()
        }
    }
}

@Composable
private fun AssessConsentRow(isLast: Boolean = false) {
    // An early return leaves no row at all when the repository is unavailable.
    val repository = rememberAssessConsent() ?: return
    val scope = rememberCoroutineScope()
    // null 表示尚未读到授权状态，此时开关不可用
    var granted by remember { mutableStateOf<Boolean?>(null) }
    // Runs once per repository instance. A failed read leaves the state null, which keeps the
    // switch disabled.
    LaunchedEffect(repository) {
        granted = runCatching { repository.isGranted() }.getOrNull()
    }
    SettingRow(
        "🎙",
        "发音测评",
        isLast = isLast,
        trailing = {
            Switch(
                checked = granted == true,
                onCheckedChange = { next ->
                    val previous = granted
                    granted = next
                    scope.launch {
                        // The toggle is optimistic: the switch flips first, then grant or revoke
                        // runs. On failure it goes back to the captured previous value. For
                        // example, off, tap, shows on, grant throws, shows off again.
                        runCatching { if (next) repository.grant() else repository.revoke() }
                            .onFailure { granted = previous }
                    }
                },
                enabled = granted != null,
            )
        },
    )
}

/**
 * Keeps the reminder toggle, the notification permission state and the reminder time in sync with
 * DailyReminder and NotificationGate. It can show a permission priming dialog and a time picker.
 */
@Composable
private fun DailyReminderRow() {
    val context = LocalContext.current
    // Saveable, but the launch effect below overwrites it from DailyReminder after reconciling, so
    // a restored value is only shown for the first frame.
    var on by rememberSaveable { mutableStateOf(DailyReminder.isOn(context)) }
    var notifOk by remember { mutableStateOf(NotificationGate.INSTANCE.enabled(context)) }
    var showPrime by remember { mutableStateOf(false) }
    var showTimePicker by rememberSaveable { mutableStateOf(false) }
    var timeLabel by rememberSaveable { mutableStateOf(DailyReminder.timeLabel(context)) }
    // Records the permission result, then snoozes the gate with 365L when granted or 30L when
    // denied.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        notifOk = granted
        NotificationGate.INSTANCE.snooze(context, if (granted) 365L else 30L)
    }

    if (showPrime) {
        // The first callback is the accept path. It requests POST_NOTIFICATIONS only on API 33 and
        // above, where that runtime permission exists. On older devices it just closes the dialog.
        // The second callback snoozes the gate with 7L.
        NotificationPrimeDialog(
            {
                showPrime = false
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            },
            {
                showPrime = false
                NotificationGate.INSTANCE.snooze(context, 7L)
            },
            PrimeReason.DailyReminder,
        )
    }

    // Runs once on entering composition. Reconcile comes first so that the three values read
    // afterwards reflect its result.
    LaunchedEffect(Unit) {
        DailyReminder.reconcile(context)
        on = DailyReminder.isOn(context)
        notifOk = NotificationGate.INSTANCE.enabled(context)
        timeLabel = DailyReminder.timeLabel(context)
    }

    // 从系统设置页返回时重读通知权限与提醒时间。
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is registered per lifecycle owner and removed in onDispose, so it does not
    // outlive this row. Only permission and time are re-read on resume, not the on flag.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                notifOk = NotificationGate.INSTANCE.enabled(context)
                timeLabel = DailyReminder.timeLabel(context)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The time is shown as the row value only when the reminder is on and notifications are
    // allowed.
    SettingRow(
        "⏰",
        "每日学习提醒",
        if (on && notifOk) timeLabel else null,
        trailing = {
            Switch(
                checked = on,
                onCheckedChange = { next ->
                    val was = on
                    on = next
                    if (!DailyReminder.setOn(context, next)) {
                        // When DailyReminder refuses the change, the switch reverts to its prior
                        // value.
                        on = was
                    } else if (next && !notifOk && NotificationGate.INSTANCE.shouldPrime(context)) {
                        // Priming is offered only when turning the reminder on while notifications
                        // are off and the gate says to prime.
                        showPrime = true
                    }
                },
            )
        },
    )
    // With the reminder on, a tappable time row appears when notifications are allowed. Otherwise
    // a warning row appears with no onClick, so it has no chevron and cannot be tapped.
    if (on) {
        if (notifOk) {
            SettingRow("⏱", "提醒时间", timeLabel, onClick = { showTimePicker = true })
        } else {
            SettingRow("⚠️", "需在系统设置中允许通知")
        }
    }

    if (showTimePicker) {
        // The dialog starts from the stored hour and minute. The label is re-read after setTime
        // even when scheduling fails, because the time is stored either way, as the toast says.
        ReminderTimeDialog(
            initialHour = DailyReminder.hour(context),
            initialMinute = DailyReminder.minute(context),
            onDismiss = { showTimePicker = false },
            onConfirm = { hour, minute ->
                showTimePicker = false
                val scheduled = DailyReminder.setTime(context, hour, minute)
                timeLabel = DailyReminder.timeLabel(context)
                if (!scheduled) {
                    // A long toast is shown only when setTime reports that the alarm was not
                    // scheduled.
                    Toast.makeText(
                        context,
                        "时间已保存，但闹钟没排上，下次打开 App 会自动补",
                        Toast.LENGTH_LONG,
                    ).show()
                }
            },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ReminderTimeDialog(
    initialHour: Int,
    initialMinute: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int, Int) -> Unit,
) {
    val context = LocalContext.current
    // The configuration is read from a composition local, so rotation recomposes with a new
    // compact value. For example, a 360dp-tall portrait screen is compact.
    val configuration = LocalConfiguration.current
    // 横屏或矮屏时改用紧凑的输入式选择器
    val compact = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
        configuration.screenHeightDp < 400
    // Follows the system 12/24-hour setting.
    val is24Hour = DateFormat.is24HourFormat(context)
    // The same picker state feeds both TimeInput and TimePicker, so the chosen time is kept when
    // compact flips between them.
    val state = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = initialMinute,
        is24Hour = is24Hour,
    )
    // Confirm passes the state's hour and minute straight to onConfirm. Dismissing or cancelling
    // passes nothing.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(state.hour, state.minute) }) {
                Text("确定")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        },
        title = { Text("提醒时间") },
        text = {
            if (compact) {
                TimeInput(state)
            } else {
                TimePicker(state)
            }
        },
    )
}

@Composable
private fun UpdateEntryRow(onOpenUpdate: (UpdateDecision.Soft) -> Unit) {
    // Starts as None, so the row stays hidden until the effect's first refresh.
    var decision by remember { mutableStateOf<UpdateDecision>(UpdateDecision.None) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // refresh runs once right away and again on every resume, so returning to the app can reveal
    // or hide the update row.
    DisposableEffect(lifecycleOwner) {
        fun refresh() {
            decision = UpdateGate.INSTANCE.available()
        }
        refresh()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                refresh()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Only a Soft decision shows the row. Every other decision hides it.
    val soft = decision as? UpdateDecision.Soft
    if (soft != null) {
        SettingRow("🆕", "版本更新", soft.versionName, onClick = { onOpenUpdate(soft) })
    }
}

@Composable
private fun SettingRow(
    icon: String,
    title: String,
    value: String? = null,
    isLast: Boolean = false,
    enabled: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The dimming applies to the icon and title only. Value, trailing content and click handling
    // are unaffected.
    val alpha = if (enabled) 1f else 0.4f
    val clickModifier = if (onClick != null) {
        Modifier.clickable(onClick = onClick)
    } else {
        Modifier
    }
    // 带尾部控件的行更高，其余行至少保证触控高度
    val minHeight = if (trailing == null) maxOf(45.dp, TOUCH_MIN) else 60.dp
    // Because clickable comes before heightIn and padding, the whole row including its padding is
    // tappable. A row without trailing content is at least 45dp tall, or TOUCH_MIN when that is
    // larger.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(clickModifier)
            .heightIn(min = minHeight)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(icon, Modifier.alpha(alpha), fontSize = 15.sp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            title,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Rows with trailing content show the value, then the control after an 8dp gap, and never
        // a chevron.
        if (trailing != null) {
            if (value != null) {
                Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                Spacer(modifier = Modifier.width(8.dp))
            }
            trailing()
        } else {
            if (value != null) {
                Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                Spacer(modifier = Modifier.width(6.dp))
            }
            if (onClick != null) {
                // The chevron appears only on clickable rows. Cleared semantics keep it out of the
                // accessibility tree, so screen readers read just the title and value.
                Box(modifier = Modifier.clearAndSetSemantics { }) {
                    Text("›", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                }
            }
        }
    }
    if (!isLast) {
        // Inset by 14dp to line up with the row's horizontal padding.
        HorizontalDivider(Modifier.padding(start = 14.dp))
    }
}

/**
 * Stacks the rows in a single column inside a rounded card with a 12dp bottom margin.
 */
@Composable
private fun SettingsCard(content: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        shape = RoundedCornerShape(14.dp),
    ) {
        Column {
            content()
        }
    }
}

@Composable
private fun GuestLoginCard(
    onLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // The caller's modifier comes before fillMaxWidth, so outer padding such as the 12dp bottom
    // gap lands outside the card.
    Card(
        onClick = onLogin,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TmIconBadge("👤")
            Spacer(modifier = Modifier.width(14.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "登录 / 注册",
                    color = colors.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    "同步学习进度、生词本与会员权益",
                    color = colors.onSurfaceVariant,
                    fontSize = 12.5.sp,
                    lineHeight = 16.sp,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Text("›", color = colors.onSurfaceVariant, fontSize = 16.sp)
        }
    }
}

@Composable
private fun SkinRow() {
    val current by ThemeStore.current.collectAsState()
    val context = LocalContext.current
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    SettingRow(
        "🎨",
        "皮肤",
        trailing = {
            BoxWithConstraints {
                val count = TmThemeId.entries.size
                val swatch = 44.dp
                val gap = 2.dp
                // Measured with the same 13.5sp style the label is drawn with, so the fit check
                // matches the rendered width.
                val labelWidth = with(density) {
                    textMeasurer.measure(current.label, TextStyle(fontSize = 13.5.sp)).size.width.toDp()
                }
                // 空间放得下全部色块时才显示当前皮肤名
                val showLabel = maxWidth >= gap * (count - 1) + swatch * count + 8.dp + labelWidth
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(gap)) {
                        TmThemeId.entries.forEach { id ->
                            val scheme = schemeFor(id)
                            val selected = id == current
                            // Each swatch's hit area is at least 44dp wide and TOUCH_MIN tall
                            // around a 32dp visual tile.
                            Box(
                                modifier = Modifier.sizeIn(minWidth = swatch, minHeight = TOUCH_MIN),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The selected ring uses the active theme's tertiary color at 2dp.
                                // Unselected tiles use the swatch's own outline at 0.5dp.
                                val borderColor = if (selected) {
                                    MaterialTheme.colorScheme.tertiary
                                } else {
                                    scheme.outlineVariant
                                }
                                // A tap stores the theme. The collected current value then
                                // recomposes the row with the new selection.
                                Box(
                                    modifier = Modifier
                                        .size(32.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(scheme.background)
                                        .border(
                                            if (selected) gap else 0.5.dp,
                                            borderColor,
                                            RoundedCornerShape(8.dp),
                                        )
                                        .clickable { ThemeStore.set(context, id) },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // Previews each theme's secondary color on its own background.
                                    Text(
                                        "Hi",
                                        color = scheme.secondary,
                                        fontSize = 12.5.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                        }
                    }
                    if (showLabel) {
                        Text(
                            current.label,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.5.sp,
                            maxLines = 1,
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun FontScaleRow(isLast: Boolean = false) {
    val current by FontScaleStore.current.collectAsState()
    val context = LocalContext.current
    SettingRow(
        "🔠",
        "字号",
        isLast = isLast,
        trailing = {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each option is a TOUCH_MIN square. The label is scaled by the option's factor,
                // so a factor of 1.2 gives 13.2sp.
                TmFontScale.entries.forEach { scale ->
                    val selected = scale == current
                    val background = if (selected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.surface
                    }
                    val selectedBorder = if (selected) {
                        Modifier.border(1.5.dp, MaterialTheme.colorScheme.tertiary, RoundedCornerShape(10.dp))
                    } else {
                        Modifier
                    }
                    Box(
                        modifier = Modifier
                            .size(TOUCH_MIN)
                            .clip(RoundedCornerShape(10.dp))
                            .background(background)
                            .then(selectedBorder)
                            .clickable { FontScaleStore.set(context, scale) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            scale.label,
                            color = if (selected) {
                                MaterialTheme.colorScheme.onPrimary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                            fontSize = (scale.factor * 11f).sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Validates the trimmed nickname, saves it through the auth repository, and reports failure inline
 * while keeping the dialog open.
 */
@Composable
private fun NicknameDialog(
    nickname: String,
    onDismiss: () -> Unit,
    onSaved: () -> Unit,
) {
    val context = LocalContext.current
    // The initial text is taken once. Later changes to the nickname argument do not reset the
    // field.
    var text by remember { mutableStateOf(nickname) }
    var errorText by remember { mutableStateOf<String?>(null) }
    var saving by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val repository = remember(context) {
        EntryPointAccessors.fromApplication(context.applicationContext, ProfileEntryPoint::class.java)
            .authRepository()
    }
    // While a save is running, outside dismissal, cancel, confirm and the text field are all
    // blocked.
    AlertDialog(
        onDismissRequest = {
            if (!saving) {
                onDismiss()
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val nextNickname = text.trim()
                    if (nextNickname.isEmpty()) {
                        // Checks run on trimmed text, so "  ab  " is saved as "ab". The length
                        // limit counts UTF-16 units, so a 20-emoji name can exceed it.
                        errorText = "昵称不能为空"
                    } else if (nextNickname.length > 20) {
                        errorText = "最多 20 个字"
                    } else {
                        saving = true
                        scope.launch {
                            // Any exception from the update counts as a failure. On success
                            // onSaved lets the parent close the dialog and reload the user.
                            val ok = runCatching { repository.updateNickname(nextNickname) }.isSuccess
                            saving = false
                            if (ok) {
                                onSaved()
                            } else {
                                errorText = "保存失败，请稍后重试"
                            }
                        }
                    }
                },
                enabled = !saving,
            ) {
                Text(if (saving) "保存中…" else "保存")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !saving) {
                Text("取消")
            }
        },
        title = { Text("修改昵称") },
        text = {
            Column {
                // Typing clears any shown error.
                OutlinedTextField(
                    value = text,
                    onValueChange = {
                        text = it
                        errorText = null
                    },
                    enabled = !saving,
                    label = { Text("昵称") },
                    singleLine = true,
                )
                val error = errorText
                if (error != null) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(error, color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
                }
            }
        },
    )
}
