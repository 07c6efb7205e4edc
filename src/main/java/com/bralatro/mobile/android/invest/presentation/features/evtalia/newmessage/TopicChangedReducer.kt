/*
 * Copies a topic-changed event's topic into the saved state's selectedTopic.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import evtalia.newmessage.NewMessageSavedState

internal class TopicChangedReducer(private val event: NewMessageEvent) : (NewMessageSavedState) -> NewMessageSavedState {
    /**
     * The event must be a SelectedTopicChanged, or the cast throws ClassCastException.
     */
    override fun invoke(savedState: NewMessageSavedState): NewMessageSavedState =
        savedState.copy(selectedTopic = (event as NewMessageEvent.SelectedTopicChanged).topic)
}
