/*
 * Runs the WeChat bind, reloads the user profile into userDelegate and shows a success toast;
 * every failure type is handled here except cancellation, which is rethrown.
 */
package com.dorrevo.app.feature.profile

import android.content.Context
import android.widget.Toast
import com.dorrevo.app.feature.auth.WechatAuth
import com.dorrevo.app.feature.auth.WechatBinder
import java.util.concurrent.CancellationException

/** Runs the WeChat bind flow then refreshes the user; translates [WechatAuth.AuthError]. */
internal suspend fun bindWechatAccount(binder: WechatBinder, context: Context,
                                       userDelegate: androidx.compose.runtime.MutableState<UserProfile?>) {
    try {
        binder.bind()
        refresh(context, userDelegate)
        Toast.makeText(context, "微信绑定成功", Toast.LENGTH_LONG).show()
    } catch (e: WechatAuth.AuthError) {
        // Cancelled and Superseded end quietly, while other AuthError subtypes get their text from
        // wechatMessage.
        if (e is WechatAuth.AuthError.Cancelled || e is WechatAuth.AuthError.Superseded) return // silent
        Toast.makeText(context, wechatMessage(e), Toast.LENGTH_LONG).show()
    } catch (e: CancellationException) {
        throw e // let coroutine cancellation propagate
    } catch (e: Throwable) {
        Toast.makeText(context, bindMessage(e), Toast.LENGTH_LONG).show()
    }
}
