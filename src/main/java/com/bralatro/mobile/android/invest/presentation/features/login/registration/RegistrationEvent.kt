/*
 * Events the registration UI sends to its view model: a web-flow result message that may be null,
 * a retry, and a dismiss.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

import app.presentation.core.ViewEvent
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage

sealed interface RegistrationEvent : ViewEvent {
    data class PWAEvent(
        val pwaMessage: PWAMessage?,
    ) : RegistrationEvent

    object RetryEvent : RegistrationEvent

    object DismissEvent : RegistrationEvent
}
