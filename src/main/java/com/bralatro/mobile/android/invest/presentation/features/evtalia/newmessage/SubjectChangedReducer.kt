/*
 * Copies the text of a subject-changed event into the saved state's subject field.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import evtalia.newmessage.NewMessageSavedState

internal class SubjectChangedReducer(private val event: NewMessageEvent) : (NewMessageSavedState) -> NewMessageSavedState {
    /**
     * The event must be a SubjectChanged, or the cast throws ClassCastException.
     */
    override fun invoke(savedState: NewMessageSavedState): NewMessageSavedState =
        savedState.copy(subject = (event as NewMessageEvent.SubjectChanged).input)
}
