/*
 * A reducer step for a fast-track action. It copies the given state into FAST_TRACK mode, takes
 * the username from the action's email and empties the password.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import com.bralatro.mobile.android.invest.presentation.features.login.registration.LoginAction
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class ApplyFastTrackState(private val action: LoginAction) : Lambda<LoginState>(1), Function1<LoginState, LoginState> {
    override fun invoke(state: LoginState): LoginState {
        // The action must be LoginAction.FastTrack; any other subtype throws ClassCastException
        // when invoke runs, not when the object is built.
        return state.copy(
            mode = LoginState.Mode.FAST_TRACK,
            username = (action as LoginAction.FastTrack).email,
            password = ""
        )
    }
}
