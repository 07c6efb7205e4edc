/*
 * A zero-argument callback that, when invoked, passes the opposite of the captured state's
 * showPassword to onChanged.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

internal class PasswordVisibilityToggle(
    private val onChanged: (Boolean) -> Unit,
    private val state: LoginState
) : () -> Unit {
    override fun invoke() {
        val nextState = !state.showPassword
        onChanged(nextState)
    }
}
