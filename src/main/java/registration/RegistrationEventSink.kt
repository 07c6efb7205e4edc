/*
 * The write side of the registration events. Emit suspends, so callers need a coroutine.
 */
package registration

import com.bralatro.mobile.android.invest.presentation.features.login.registration.LoginAction

interface RegistrationEventSink {
    suspend fun emit(event: LoginAction)
}
