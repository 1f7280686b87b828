/*
 * Checks how a WeChat authorisation reply, delivered to WXEntryActivity, reaches WechatAuth in
 * three timings: a login still waiting, a login cancelled before the reply, and a reply with no
 * login in this process. Each login coroutine starts undispatched, so it runs up to its suspension
 * before the test reads the pending state from the "tm_wechat" preferences. By then it has
 * launched WeChat and written that state, and the test builds replies carrying it. Codes that no
 * waiting login takes are stashed and handed out once through consumeOrphanCode.
 */
package com.dorrevo.app.feature.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as WxChecksum
import com.tencent.mm.opensdk.constants.Build as WxBuild
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The OpenSDK callback path: WeChat opens WXEntryActivity with the auth result, which reaches
 * WechatAuth.onAuthResp.
 */
@RunWith(RobolectricTestRunner::class)
class WechatCallbackTest {
    private val context = freshContext()

    /**
     * Building and creating the activity hands it the reply; the assertion requires it to finish
     * itself within onCreate.
     */
    private fun deliver(intent: Intent) {
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWaitingLoginGetsTheCodeFromTheCallback() = runBlocking {
        // Installed before login, because the next lines expect login to have started an activity
        // in the WeChat package.
        installWechat(context)
        // UNDISPATCHED runs login() on this thread up to its first suspension, so the launch
        // intent and pending state exist when read. Otherwise runBlocking's single thread would
        // not start it until the test itself suspends.
        val login = async(start = CoroutineStart.UNDISPATCHED) { WechatAuth(context).login() }
        val sent = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component?.packageName)
        // The state this login round generated; a reply must carry it to complete the wait.
        val state = context.getSharedPreferences("tm_wechat", 0).getString("pending_state", null)!!
        // a reply for another round leaves the wait alone; the right one completes it
        deliver(wechatReply(context, "stale", "other-state"))
        deliver(wechatReply(context, "wx-code-1", state))
        assertEquals("wx-code-1", login.await())
        // The code went to the waiting login, so a new WechatAuth reading the same storage finds
        // no orphan.
        assertNull(WechatAuth(context).consumeOrphanCode())
    }

    @Test
    fun aLoginLeftBeforeWechatAnswersKeepsTheCodeForLater() = runBlocking {
        installWechat(context)
        val auth = WechatAuth(context)
        val login = async(start = CoroutineStart.UNDISPATCHED) { auth.login() }
        val state = context.getSharedPreferences("tm_wechat", 0).getString("pending_state", null)!!
        // Cancelling the wait leaves the stored pending state in place, so the late reply below
        // still matches it.
        login.cancelAndJoin()
        deliver(wechatReply(context, "wx-late", state))
        // The late code is kept rather than dropped, and can be collected by the same instance
        // afterwards.
        assertEquals("wx-late", auth.consumeOrphanCode())
    }

    @Test
    fun aCallbackWithNoWaitingLoginIsStashedAndConsumedOnce() {
        // the login round that started before the process died left its state on disk
        context.getSharedPreferences("tm_wechat", 0).edit()
            .putString("pending_state", "s-1").putLong("pending_state_at", System.currentTimeMillis()).commit()
        // No login is suspended in this process, and the reply matches only the state written
        // directly to preferences above.
        deliver(wechatReply(context, "wx-orphan", "s-1"))
        val auth = WechatAuth(context)
        assertEquals("wx-orphan", auth.consumeOrphanCode())
        // Consuming removes the stash, so a second call returns null.
        assertNull(auth.consumeOrphanCode())
    }

    internal companion object {
        /** The intent WeChat sends back after authorisation, built the way the OpenSDK reads it. */
        fun wechatReply(context: Context, code: String, state: String?): Intent {
            // errCode 0 marks a successful authorisation; code and state are the values WechatAuth
            // is expected to read back.
            val resp = SendAuth.Resp().apply { errCode = 0; this.code = code; this.state = state }
            val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            // The response is written as the bundle the SDK itself produces. The _mmessage extras
            // name the sender, and the checksum is computed from the same content, SDK version and
            // package, so the activity accepts the intent as coming from WeChat.
            return Intent(context, WXEntryActivity::class.java).putExtras(Bundle().also(resp::toBundle))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", WxBuild.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", WxChecksum.a(content, WxBuild.SDK_INT, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
        }

        /** WeChat is installed, signed with its own certificate. */
        fun installWechat(context: Context) = shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            // The same package that the login launch is asserted to target and that the reply
            // names in _mmessage_appPackage.
            packageName = "com.tencent.mm"
            // PackageInfo.signatures is deprecated in favour of signingInfo, but it is the field
            // set here for the installed package.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(WECHAT_CERT))
        })

        /** WeChat's public signing certificate, the one the OpenSDK checks for. */
        const val WECHAT_CERT =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}
