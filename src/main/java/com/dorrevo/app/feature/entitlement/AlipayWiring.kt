/*
 * Process-wide setup that links the Alipay order confirmer to the app. It toasts on each Paid
 * event and calls confirmAll whenever the process comes to the foreground. install fetches the
 * confirmer from a Hilt entry point. If that lookup fails, it logs, does nothing else and resets
 * its flag so a later call can retry.
 */
package com.dorrevo.app.feature.entitlement

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import android.widget.Toast
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 支付宝**会员支付生命周期**的接线，进程级，只装一次。
 *
 * 装两件事：
 * - 收支付结果事件 → 支付成功时 Toast（"会员开通成功，感谢支持"）。
 * - 进程回前台 → `confirmAll` 续确认挂着的待单。
 *
 * 依赖都在这里从入口读，页面完全不碰。
 */
object AlipayWiring {

    /**
     * Set by the first install that gets past the check; cleared only when dependency lookup
     * fails.
     */
    private val installed = AtomicBoolean(false)

    /** 全程跟随进程的协程作用域（SupervisorJob：单个收集挂了不带崩整个）；永不 cancel。 */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun install(context: Context) {
        // compareAndSet lets exactly one caller proceed; repeated or concurrent calls return
        // immediately.
        if (!installed.compareAndSet(false, true)) return
        val appContext = context.applicationContext
        // 拿不到依赖就不 Toast 不确认，直接无操作，并允许之后重装。
        val entryPoint = runCatching {
            EntryPointAccessors.fromApplication(appContext, AlipayWiringEntryPoint::class.java)
        }.onFailure {
            Log.w("TmAlipay", "拿不到依赖, 支付宝订单确认器未装载", it)
            // Reset so a later install can retry the lookup.
            installed.set(false)
        }.getOrNull() ?: return
        val confirmer = entryPoint.alipayConfirmer()

        // 持续收集事件，Toast 切到主线程显示。
        scope.launch {
            // Collects for the process lifetime; events other than Paid are ignored.
            confirmer.events.collect { ev ->
                if (ev is ConfirmEvent.Paid) {
                    // The scope runs on Default, and a Toast must be shown from the main thread.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(appContext, "会员开通成功，感谢支持 ❤️", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // 回前台就试续确认挂着的待单。
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner calls onStart when the app enters the foreground, and
            // immediately on registration if it is already started; addObserver expects the main
            // thread.
            override fun onStart(owner: LifecycleOwner) = confirmer.confirmAll()
        })
    }
}
