/*
 * Forwards a LoginAction to the view model's registrationEventsEmitter and suspends the caller for
 * as long as that emit suspends.
 */
package registration

import com.bralatro.mobile.android.invest.presentation.features.login.registration.LoginAction
import com.bralatro.mobile.android.invest.presentation.features.login.registration.RegistrationViewModel

internal suspend fun RegistrationViewModel.emitRegistrationEvent(event: LoginAction) {
    registrationEventsEmitter.emit(event)
}
