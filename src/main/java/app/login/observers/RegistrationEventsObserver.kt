/*
 * Turns registration events from the view model into login state changes: each AutoLogin or
 * FastTrack event first clears any error and then applies its own state, and only AutoLogin goes
 * on to sign in with the event's email and password.
 */
package app.login.observers

import com.bralatro.mobile.android.invest.presentation.features.login.ApplyFastTrackState
import com.bralatro.mobile.android.invest.presentation.features.login.ApplyRegistrationState
import com.bralatro.mobile.android.invest.presentation.features.login.ClearErrorState
import com.bralatro.mobile.android.invest.presentation.features.login.LoginViewModel
import com.bralatro.mobile.android.invest.presentation.features.login.registration.LoginAction

internal class RegistrationEventsObserver(private val viewModel: LoginViewModel) {

    /**
     * Suspends for as long as the event flow keeps emitting; cancelling the calling coroutine
     * stops the collection.
     */
    suspend fun observe() {
        viewModel.registrationEventObserver.events
            .collect { event ->
                when (event) {
                    is LoginAction.AutoLogin -> {
                        viewModel.setState(ClearErrorState)
                        viewModel.setState(ApplyRegistrationState(event))
                        viewModel.signIn(event.email, event.password)
                    }
                    is LoginAction.FastTrack -> {
                        viewModel.setState(ClearErrorState)
                        viewModel.setState(ApplyFastTrackState(event))
                    }
                }
            }
    }
}
