/*
 * A reducer step for an auto-login action. It copies the state with the username and password
 * taken from the action and leaves the mode and all other fields as they were.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import com.bralatro.mobile.android.invest.presentation.features.login.registration.LoginAction
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class ApplyRegistrationState(private val action: LoginAction) :
    Lambda<LoginState>(1),
    Function1<LoginState, LoginState> {
    override fun invoke(state: LoginState): LoginState {
        // Both casts need a LoginAction.AutoLogin; any other subtype makes invoke throw
        // ClassCastException.
        return state.copy(
            username = (action as LoginAction.AutoLogin).email,
            password = (action as LoginAction.AutoLogin).password
        )
    }
}
