package com.bralatro.mobile.android.invest.presentation.features.cyretix

import app.presentation.core.ViewEvent

/**
 * Every subtype must be handled in the when inside CyreTixViewModel.onEvent.
 */
public sealed interface CyreTixEvent : ViewEvent {

    public data class AmountChanged(public val amount: String) : CyreTixEvent

    public object ContinueClicked : CyreTixEvent

    public object AccountClicked : CyreTixEvent
}
