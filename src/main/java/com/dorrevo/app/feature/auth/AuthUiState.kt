/*
 * Holds one immutable snapshot of the auth form's inputs and status. The defaults give an empty
 * password-login form that uses the phone credential.
 */
package com.dorrevo.app.feature.auth

data class AuthUiState(
    val mode: AuthMode = AuthMode.PASSWORD_LOGIN,
    val credential: Credential = Credential.PHONE,
    val identifier: String = "",
    val account: String = "",
    val phone: String = "",
    val code: String = "",
    val password: String = "",
    val nickname: String = "",
    val busy: Boolean = false,
    val smsCooldown: Int = 0,
    val error: String? = null,
    val done: Boolean = false,
)
