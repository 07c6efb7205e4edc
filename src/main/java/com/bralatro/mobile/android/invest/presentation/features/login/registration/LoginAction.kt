/*
 * Login requests emitted after registration: auto-login carries email and decoded password,
 * fast-track only the email.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

sealed interface LoginAction {
    data class AutoLogin(
        val email: String,
        val password: String,
    ) : LoginAction

    data class FastTrack(
        val email: String,
    ) : LoginAction
}
