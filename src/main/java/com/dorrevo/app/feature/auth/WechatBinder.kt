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

  /**
   * Runs [bind]: success goes to onBound; any failure, a [WechatAuth.AuthError] or a server
   * rejection, goes to onFailure. Coroutine cancellation is passed on.
   */
  suspend fun authorize(onBound: () -> Unit, onFailure: (Throwable) -> Unit) {
    try {
      bind()
    } catch (e: kotlinx.coroutines.CancellationException) {
      throw e
    } catch (e: Throwable) {
      onFailure(e)
      return
    }
    onBound()
  }
}
