/*
 * User actions on the login screen, handled by LoginViewModel.onEvent: edits to the email and
 * password fields, password visibility, submit and navigation.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import app.presentation.core.ViewEvent

internal sealed class LoginEvent : ViewEvent {

    data class EmailInputChanged(val input: String) : LoginEvent()

    data class PasswordInputChanged(val input: String) : LoginEvent()

    data class PasswordVisibilityChanged(val showPassword: Boolean) : LoginEvent()

    object SubmitClicked : LoginEvent()

    object NavigationRequested : LoginEvent()

}
