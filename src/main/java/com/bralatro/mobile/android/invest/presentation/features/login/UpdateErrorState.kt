/*
 * A reducer step that copies the state with showPassword set from a PasswordVisibilityChanged
 * event and leaves the error message untouched.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class UpdateErrorState(private val action: LoginEvent) : Lambda<LoginState>(1),
    Function1<LoginState, LoginState> {
    override fun invoke(state: LoginState): LoginState {
        // Any other LoginEvent subtype makes this cast throw ClassCastException.
        return state.copy(
            showPassword = (action as LoginEvent.PasswordVisibilityChanged).showPassword
        )
    }
}
