package com.dorrevo.app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorrevo.app.feature.auth.WechatAuth
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信 OpenSDK 的回调页（约定位置 `<包名>.wxapi.WXEntryActivity`）。
 *
 * 微信授权结束后拉起本页；授权结果（[SendAuth.Resp]）交给 [WechatAuth.onAuthResp]，随即关闭。
 * 等待中的登录由 WechatAuth 完成；没有等待者时它按 state 暂存 orphan code。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

  private var api: IWXAPI? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    api = runCatching { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true) }.getOrNull()
    handle(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    handle(intent)
  }

  /** Not a WeChat intent (or no API): nothing to hand over, the page just closes. */
  private fun handle(intent: Intent?) {
    val handled = runCatching { api?.handleIntent(intent, this) == true }.getOrDefault(false)
    if (!handled) finish()
  }

  override fun onReq(req: BaseReq?) {
    finish()
  }

  override fun onResp(resp: BaseResp?) {
    // Only the auth result matters here; other responses (share, pay) are just closed.
    if (resp is SendAuth.Resp) {
      WechatAuth.onAuthResp(applicationContext, resp.errCode, resp.code, resp.state)
    }
    finish()
  }
}
