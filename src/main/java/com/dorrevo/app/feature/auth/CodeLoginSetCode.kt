/*
 * Exposes AuthViewModel.setCode, bound to one view model, as a one-argument function that takes
 * the code string.
 */
package com.dorrevo.app.feature.auth

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CodeLoginSetCode(p: AuthViewModel) :
    FunctionReferenceImpl(1, p, AuthViewModel::class.java, "setCode", "setCode(Ljava/lang/String;)V", 0),
    (String) -> Any? {
    override fun invoke(v: String) = (receiver as AuthViewModel).setCode(v)
}
