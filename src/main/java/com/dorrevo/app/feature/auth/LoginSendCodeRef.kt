/*
 * Turns a view model's sendUnifiedCode into a no-argument function value that always targets the
 * instance given at construction.
 */
package com.dorrevo.app.feature.auth

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoginSendCodeRef(p: AuthViewModel) :
    FunctionReferenceImpl(0, p, AuthViewModel::class.java, "sendUnifiedCode", "sendUnifiedCode()V", 0),
    () -> Any? {
    override fun invoke() = (receiver as AuthViewModel).sendUnifiedCode()
}
