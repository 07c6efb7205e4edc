/*
 * A stateless singleton reducer that hides the tracking preferences prompt and blanks the error
 * message, keeping the credentials and mode unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal object ClearErrorState :
    Lambda<LoginState>(1),
    Function1<LoginState, LoginState> {
    override fun invoke(state: LoginState): LoginState =
        state.copy(
            showTrackingPreferences = false,
            errorMessage = ""
        )
}
