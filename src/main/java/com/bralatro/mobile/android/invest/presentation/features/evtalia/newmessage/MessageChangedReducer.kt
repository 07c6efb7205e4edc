/*
 * Copies the text of a message-changed event into the saved state's message field.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import evtalia.newmessage.NewMessageSavedState

internal class MessageChangedReducer(private val event: NewMessageEvent) : (NewMessageSavedState) -> NewMessageSavedState {
    /**
     * The event must be a MessageChanged, or the cast throws ClassCastException.
     */
    override fun invoke(savedState: NewMessageSavedState): NewMessageSavedState =
        savedState.copy(message = (event as NewMessageEvent.MessageChanged).input)
}
