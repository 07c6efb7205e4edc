package com.bralatro.mobile.android.invest.presentation.features.login

import app.presentation.core.ViewState

/**
 * What the login form shows; reduced by LoginViewModel and the state lambdas of this package.
 */
data class LoginState(
    val mode: Mode,
    val username: String,
    val password: String,
    val showPassword: Boolean,
    val isLoading: Boolean,
    val hasError: Boolean,
    val errorMessage: String,
    val showTrackingPreferences: Boolean
) : ViewState {

    enum class Mode { EMAIL_AND_PASSWORD, FAST_TRACK }

    val isLoginEnabled: Boolean
        get() = username.isNotBlank() && password.isNotEmpty() && !isLoading

    companion object {
        val Initial = LoginState(Mode.EMAIL_AND_PASSWORD, "", "", false, false, false, "", false)
    }
}
