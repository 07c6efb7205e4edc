/*
 * A reducer step that sets the username from an EmailInputChanged event, with surrounding
 * whitespace removed.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import kotlin.Function1
import kotlin.jvm.internal.Lambda
import kotlin.text.trim

internal class UpdateUsernameState(private val action: LoginEvent) : Lambda<LoginState>(1), Function1<LoginState, LoginState> {
    override fun invoke(state: LoginState): LoginState {
        return state.copy(
            username = (action as LoginEvent.EmailInputChanged).input.trim().toString()
        )
    }
}
