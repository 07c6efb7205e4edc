/*
 * Copies a trading-account event's id, which may be null, into the saved state's
 * selectedTradingAccountId.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import evtalia.newmessage.NewMessageSavedState

internal class TradingAccountChangedReducer(private val event: NewMessageEvent) : (NewMessageSavedState) -> NewMessageSavedState {
    /**
     * The event must be a SelectedTradingAccountChanged, or the cast throws ClassCastException.
     */
    override fun invoke(savedState: NewMessageSavedState): NewMessageSavedState =
        savedState.copy(selectedTradingAccountId = (event as NewMessageEvent.SelectedTradingAccountChanged).id)
}
