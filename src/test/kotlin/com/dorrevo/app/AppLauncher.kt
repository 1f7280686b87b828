package com.dorrevo.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import androidx.media3.session.MediaSessionService
import com.dorrevo.app.core.audio.PlaybackService
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of README's start command (tools/start-app.sh), not a test: Surefire's default run
 * skips it (no test name pattern matches), the start command names it. Launches DorreVoApp and
 * MainActivity as the launcher intent would, then plays the user's steps from DORREVO_STEPS (lines:
 * "tap", text, "type", text, ...). After the start and each step it lets the main looper run, prints
 * the texts on the screen and writes a screenshot. The dorrevo.* settings reach the app as system
 * properties: the start command hands them to Maven, and Surefire's JVM runs the app.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DorreVoApp::class) // the manifest's application; robolectric.properties names a plain one for the tests
class AppLauncher {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val steps = System.getenv("DORREVO_STEPS").orEmpty().lines().filter { it.isNotEmpty() }.chunked(2)
        // The screen's clock follows the wall clock here, a frame at a time: tickers and endless
        // animations never let Compose fall idle.
        compose.mainClock.autoAdvance = false
        // Android binds the manifest's PlaybackService when the app asks; here the host does.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        shadowOf(app as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        ActivityScenario.launch<Activity>(launch).use {
            show(0, "start: ${launch.component?.className}")
            steps.forEachIndexed { i, step ->
                val verb = step[0]
                val text = step.getOrElse(1) { "" }
                when (verb) {
                    // the text that takes the tap, else what takes it beside the text (a check box)
                    "tap" -> listOf(hasText(text) and hasClickAction(), hasClickAction() and !keyIsDefined(SemanticsProperties.Text) and hasAnySibling(hasText(text)),
                        hasText(text), hasText(text, substring = true))
                        .map { compose.onAllNodes(it) }.first { it.fetchSemanticsNodes().isNotEmpty() }[0].performClick()
                    "type" -> compose.onAllNodes(isFocused())[0].performTextInput(text)
                    else -> error("a step is tap TEXT or type TEXT, not $verb")
                }
                show(i + 1, "$verb $text")
            }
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
        println("== $n. $what\n" + last.joinToString("") { "   $it\n" } + "   [screenshot $png]")
    }

    /** The windows bottom to top, each drawn where it sits, dimmed below as its window asks. */
    private fun screenshot(): Bitmap {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val size = ApplicationProvider.getApplicationContext<android.content.Context>().resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }
        val shot = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            views.filterIsInstance<View>().filter { it.isShown }.forEach { view ->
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
