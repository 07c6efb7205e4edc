/*
 * One-off view effects of the registration flow: dismissing it, opening its maintenance route, or
 * opening registration at a given URL.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

import app.presentation.core.ViewEffect

sealed interface RegistrationEvent2 : ViewEffect {

    data object Dismiss : RegistrationEvent2

    data object OpenRegistrationMaintenance : RegistrationEvent2

    data class OpenRegistration(val registrationUrl: String) : RegistrationEvent2
}
