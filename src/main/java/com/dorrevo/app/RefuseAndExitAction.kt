/*
 * Wraps the activity's refuseAndExit as a plain function value.
 */
package com.dorrevo.app

/**
 * 拒绝并退出的回调，转交给 MainActivity.refuseAndExit。
 */
internal class RefuseAndExitAction(
    private val receiver: MainActivity,
) : () -> Unit {
    override fun invoke(): Unit = receiver.refuseAndExit()
}
