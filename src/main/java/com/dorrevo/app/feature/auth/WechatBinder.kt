package com.dorrevo.app.feature.auth

/// 触发微信 code 换绑。
class WechatBinder(
  private val wechat: WechatAuth,
  private val repo: AuthRepository,
) {
  /**
   * Login errors propagate before bindWechat runs; only a non-empty code reaches it.
   */
  suspend fun bind(): UserResponse = repo.bindWechat(wechat.login())
}
