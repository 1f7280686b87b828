/*
 * Binds AuthViewModel.setIdentifier to a given view model so it can be passed wherever a (String)
 * -> Any? callback is expected.
 */
package com.dorrevo.app.feature.auth

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CodeLoginSetIdentifier(p: AuthViewModel) :
    FunctionReferenceImpl(1, p, AuthViewModel::class.java, "setIdentifier", "setIdentifier(Ljava/lang/String;)V", 0),
    (String) -> Any? {
    override fun invoke(v: String) = (receiver as AuthViewModel).setIdentifier(v)
}
