package com.bralatro.mobile.android.invest.presentation.features.closeaccount

import app.presentation.core.ViewEvent

/**
 * Only ReasonSelectedEvent carries data, the chosen reason text; every other event is a singleton
 * object.
 */
sealed class CloseAccountEvent : ViewEvent {

    object DismissEvent : CloseAccountEvent()

    object ContinueEvent : CloseAccountEvent()

    object ConfirmEvent : CloseAccountEvent()

    class ReasonSelectedEvent(val reason: String) : CloseAccountEvent()

    object CancelEvent : CloseAccountEvent()
}
