/*
 * Events the close-account screen sends to CloseAccountViewModel; only ReasonSelectedEvent carries
 * data, the chosen reason text.
 */
package com.bralatro.mobile.android.invest.presentation.features.closeaccount

import app.presentation.core.ViewEvent

sealed class CloseAccountEvent : ViewEvent {

    object OpenReasonSelectionEvent : CloseAccountEvent()

    object ContinueEvent : CloseAccountEvent()

    object CloseDialogEvent : CloseAccountEvent()

    class ReasonSelectedEvent(val reason: String) : CloseAccountEvent()

    object CancelEvent : CloseAccountEvent()
}
