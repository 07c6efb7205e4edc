/*
 * A reducer step that stores the password input from a PasswordInputChanged event as it is,
 * untrimmed, so leading and trailing spaces are kept.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class UpdatePasswordState(private val action: LoginEvent) : Lambda<LoginState>(1),
    Function1<LoginState, LoginState> {
    override fun invoke(state: LoginState): LoginState {
        return state.copy(
            password = (action as LoginEvent.PasswordInputChanged).input
        )
    }
}
