package registration.screens

import app.presentation.core.ViewEffect

/**
 * What the email check tells the email screen to do next.
 */
sealed interface RegistrationEmailEvent : ViewEffect {
    data object ErrorCheckingEvent : RegistrationEmailEvent

    data class OpenFastTrackEvent(val email: String) : RegistrationEmailEvent

    data object RequestNewAccountPasswordEvent : RegistrationEmailEvent
}
