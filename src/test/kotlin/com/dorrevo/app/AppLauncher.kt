package com.dorrevo.app

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import androidx.media3.session.MediaSessionService
import com.dorrevo.app.core.audio.PlaybackService
import com.dorrevo.app.feature.auth.WechatCallbackTest.Companion.installWechat
import com.dorrevo.app.feature.auth.WechatCallbackTest.Companion.wechatReply
import com.dorrevo.app.wxapi.WXEntryActivity
import java.io.File
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast

/**
 * The host's part of README's start command (tools/start-app.sh), not a test: Surefire's default run
 * skips it (no test name pattern matches), the start command names it. Launches DorreVoApp and
 * MainActivity as the launcher intent would, then plays the user's steps from DORREVO_STEPS (lines:
 * "tap", text, "hold", text, "type", text, "back", "allow", "wechat", code, "alarm", ...). The host plays
 * the phone's part: a touch goes to the top window, the system back key, the permission dialog, a
 * microphone, WeChat (installed; it answers the pending sign-in) and the alarm clock. After the start
 * and each step it lets the main looper run, prints the texts on the screen, then what the phone shows
 * beside the app's window (notifications, toasts, other apps started, the clipboard, web pages, the app
 * closed), and writes a screenshot. The dorrevo.* settings reach the app as system properties: the
 * start command hands them to Maven, and Surefire's JVM runs the app.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the manifest's application (robolectric.properties names a plain one for the tests), on a phone's
// screen: taller than Robolectric's default, so the check-in card's sheet fits
@Config(application = DorreVoApp::class, qualifiers = "w320dp-h640dp")
class AppLauncher {
    @get:Rule val compose = createEmptyComposeRule()
    // Android's ActivityThread holds a running service; so does the host, while the app runs.
    private lateinit var service: PlaybackService
    private lateinit var activity: Activity
    private var toastsShown = 0
    private var clip: String? = null

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val words = System.getenv("DORREVO_STEPS").orEmpty().lines().filter { it.isNotEmpty() }.iterator()
        val steps = generateSequence { if (words.hasNext()) words.next() else null }
            .map { verb -> if (verb in setOf("tap", "hold", "type", "wechat")) listOf(verb, if (words.hasNext()) words.next() else "") else listOf(verb) }.toList()
        // The screen's clock follows the wall clock here, a frame at a time: tickers and endless
        // animations never let Compose fall idle.
        compose.mainClock.autoAdvance = false
        // Android binds the manifest's PlaybackService when the app asks; here the host does.
        service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        // The phone's microphone hears a plain tone; WeChat is installed, with its launcher entry.
        ShadowAudioRecord.setSourceProvider { Microphone(it.sampleRate) }
        installWechat(app)
        ComponentName("com.tencent.mm", "com.tencent.mm.Launcher").let {
            shadowOf(app.packageManager).addActivityIfNotPresent(it)
            shadowOf(app.packageManager).addIntentFilterForActivity(it, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        var answered: ShadowActivity.PermissionsRequest? = null
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            scenario.onActivity { activity = it }
            show(0, "start: ${launch.component?.className}")
            steps.forEachIndexed { i, step ->
                val verb = step[0]
                val text = step.getOrElse(1) { "" }
                when (verb) {
                    "tap" -> press(text, hold = false)
                    "hold" -> press(text, hold = true)
                    "type" -> compose.onAllNodes(isFocused())[0].performTextInput(text)
                    // the system back key: Android hands it to the top window's topmost back callback
                    // (a sheet or a dialog first)
                    "back" -> windows().last().findOnBackInvokedDispatcher()
                        ?.let { it.javaClass.getMethod("getTopCallback").invoke(it) as OnBackInvokedCallback? }?.onBackInvoked()
                    // the user allows the pending request in the system's permission dialog
                    "allow" -> scenario.onActivity { activity ->
                        val asked = checkNotNull(shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }) { "no permission request is pending" }
                        answered = asked
                        shadowOf(app as android.app.Application).grantPermissions(*asked.requestedPermissions)
                        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                    }
                    // WeChat answers the app's pending sign-in request with this code
                    "wechat" -> Robolectric.buildActivity(WXEntryActivity::class.java,
                        wechatReply(app, text, app.getSharedPreferences("tm_wechat", 0).getString("pending_state", null))).use { it.setup() }
                    // Android fires the app's next alarm at its time
                    "alarm" -> alarms().run { fireAlarm(checkNotNull(peekNextScheduledAlarm()) { "no alarm is scheduled" }) }
                    else -> error("a step is tap TEXT, hold TEXT, type TEXT, back, allow, wechat CODE or alarm, not $verb")
                }
                show(i + 1, "$verb $text")
            }
        }
    }

    /**
     * Taps or long-presses the text in the top window that shows it, as a modal window takes the touch:
     * the text whole (else a control that names it by its description, else what takes the tap beside
     * it: a check box), or else a part of a text (a link, a word in a sentence) where it stands.
     * "TEXT#N" is the N-th of several with that text.
     */
    private fun press(target: String, hold: Boolean) {
        val (text, n) = Regex("(.+)#(\\d+)").matchEntire(target)?.destructured?.let { (t, i) -> t to i.toInt() - 1 } ?: (target to 0)
        for (roots in windowRoots()) {
            val inWindow = SemanticsMatcher("in the window") { node -> generateSequence(node) { it.parent }.last().id in roots }
            fun nth(matcher: SemanticsMatcher, unmerged: Boolean = false) =
                compose.onAllNodes(matcher and inWindow, unmerged).takeIf { it.fetchSemanticsNodes().size > n }?.get(n)
            val whole = nth(hasText(text) and hasClickAction()) ?: beside(text, inWindow, n) ?: nth(hasText(text)) ?: nth(hasContentDescription(text))
            val part = whole ?: nth(hasText(text, substring = true) and keyIsDefined(SemanticsActions.GetTextLayoutResult), unmerged = true) ?: continue
            val at = if (whole != null) null else part.fetchSemanticsNode().let { node ->
                val line = node.config[SemanticsProperties.Text].first { text in it.text }.text
                val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(it) }.single()
                layout.getBoundingBox(line.indexOf(text) + text.length / 2).center
            }
            inView(part).performTouchInput { if (hold) longClick(at ?: center) else click(at ?: center) }
            return
        }
        error("nothing on the screen reads or is described as \"$text\"" + if (n > 0) " ${n + 1} times" else "")
    }

    /** The ids of the compose roots in each window shown, top window first. */
    private fun windowRoots(): List<Set<Int>> = windows().reversed()
        .map { window -> views(window).filterIsInstance<ViewRootForTest>().map { it.semanticsOwner.unmergedRootSemanticsNode.id }.toSet() }
        .filter { it.isNotEmpty() }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    private fun byId(id: Int) = compose.onAllNodes(SemanticsMatcher("id $id") { it.id == id })[0]

    /** Where a node stands on its screen, out of view or not (boundsInRoot is clipped). */
    private fun SemanticsNode.rect() = Rect(positionInRoot, size.toSize())

    /**
     * The control level with the text that takes no tap itself, nearest it: its check box or switch,
     * else a control with a text of its own (the row's 绑定).
     */
    private fun beside(text: String, inWindow: SemanticsMatcher, n: Int): SemanticsNodeInteraction? {
        val label = compose.onAllNodes(hasText(text) and inWindow).fetchSemanticsNodes().getOrNull(n) ?: return null
        val row = label.rect()
        return label.parent?.children.orEmpty()
            .filter { SemanticsActions.OnClick in it.config && it.rect().top < row.bottom && it.rect().bottom > row.top }
            .minWithOrNull(compareBy({ SemanticsProperties.Text in it.config }, { abs(it.rect().center.x - row.center.x) }))?.let { byId(it.id) }
    }

    /**
     * A node out of view is scrolled into view first, as a user scrolls to it: each scrolling parent,
     * nearest first, by the least that shows the node whole in its viewport and on the screen.
     */
    private fun inView(node: SemanticsNodeInteraction): SemanticsNodeInteraction {
        val parents = generateSequence(node.fetchSemanticsNode().parent) { it.parent }
        val screen = parents.lastOrNull()?.boundsInRoot ?: return node
        parents.filter { SemanticsActions.ScrollBy in it.config }.map { it.id }.toList().forEach { id ->
            val scroller = byId(id).fetchSemanticsNode()
            val view = scroller.boundsInRoot.intersect(screen)
            val at = node.fetchSemanticsNode().rect()
            fun by(start: Float, end: Float, from: Float, to: Float) =
                if (start < from) start - from else if (end > to) minOf(end - to, start - from) else 0f
            val dx = by(at.left, at.right, view.left, view.right)
            val dy = by(at.top, at.bottom, view.top, view.bottom)
            if (dx != 0f || dy != 0f) {
                scroller.config[SemanticsActions.ScrollBy].action?.invoke(dx, dy)
                repeat(10) { compose.mainClock.advanceTimeBy(100) }
            }
        }
        return node
    }

    private fun alarms() = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(AlarmManager::class.java))

    /** The phone's microphone: a plain 440 Hz tone, handed over at the pace a real one records. */
    private class Microphone(private val rate: Int) : ShadowAudioRecord.AudioRecordSource {
        private var sample = 0L

        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            val samples = sizeInBytes / 2
            for (i in 0 until samples) {
                val v = (sin(2 * PI * 440 * sample++ / rate) * 8000).toInt()
                audioData[offsetInBytes + 2 * i] = v.toByte()
                audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
            }
            Thread.sleep(samples * 1000L / rate)
            return samples * 2
        }
    }

    /** Runs the main looper until the screen's texts stay the same, prints them, writes a screenshot. */
    private fun show(n: Int, what: String) {
        var last = emptyList<String>()
        var same = 0
        val end = System.currentTimeMillis() + 15_000
        while (same < 10 && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(100)
            val now = texts()
            same = if (now == last) same + 1 else 0
            last = now
            Thread.sleep(100)
        }
        val png = File("target/screens/step-$n.png").absoluteFile.apply { parentFile.mkdirs() }
        png.outputStream().use { screenshot().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val posted = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(NotificationManager::class.java))
            .allNotifications.map { "[notification] ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" }
        println("== $n. $what\n" + (last + posted + outside()).joinToString("") { "   $it\n" } + "   [screenshot $png]")
    }

    /**
     * What the phone shows beside the app's window since the last step: the toasts, the activities the
     * app starts in other apps (a chooser's offer), a new text on the clipboard, the pages the web views
     * shown have loaded, and the app's window closed.
     */
    private fun outside(): List<String> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val toasts = shadowOf(app).shownToasts.drop(toastsShown).map { toast ->
            "[toast] " + ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(toast))
        }
        toastsShown += toasts.size
        val started = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.packageName != app.packageName }.map { intent ->
            val offered = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) else null
            if (offered == null) "[opens] " + listOfNotNull(intent.action, intent.data, intent.component?.flattenToShortString() ?: intent.`package`).joinToString(" ")
            else "[share sheet] ${intent.getCharSequenceExtra(Intent.EXTRA_TITLE)}: ${offered.action} ${offered.type} " +
                (offered.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java) ?: offered.getStringExtra(Intent.EXTRA_TEXT))
        }.toList()
        val copied = app.getSystemService(ClipboardManager::class.java)?.primaryClip?.getItemAt(0)?.text?.toString()
        val clipboard = listOfNotNull(copied?.takeIf { it != clip }?.let { "[clipboard] $it" }).also { clip = copied }
        val pages = windows().flatMap { views(it) }.filterIsInstance<WebView>().filter { it.isShown }.map { "[web page] ${shadowOf(it).lastLoadedUrl}" }
        val closed = listOfNotNull("[closed] the app's window".takeIf { activity.isFinishing || activity.isDestroyed })
        return toasts + started + clipboard + pages + closed
    }

    /** The windows shown, bottom to top. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>).filterIsInstance<View>().filter { it.isShown }
    }

    /** The windows bottom to top, each drawn where it sits, dimmed below as its window asks. */
    private fun screenshot(): Bitmap {
        val size = ApplicationProvider.getApplicationContext<android.content.Context>().resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
        val shot = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            windows().forEach { view ->
                val params = view.layoutParams as WindowManager.LayoutParams
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                // Robolectric leaves a dialog's window at the top left; it sits where its gravity puts it.
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                if (params.gravity == Gravity.CENTER) at.apply { set(0, (size.x - view.width) / 2); set(1, (size.y - view.height) / 2) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                view.draw(canvas)
                canvas.restore()
            }
        }
        return shot
    }

    private fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { root -> walk(root) }

    private fun walk(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" }) +
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { walk(it) }
}
