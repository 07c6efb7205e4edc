/*
 * Reducer that copies a MessageChanged action's input into the state's message and leaves the
 * other fields unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import replymessage.ReplyToMessageViewState

internal class MessageInputUpdate(
    val action: ReplyMessageAction
) : (ReplyToMessageViewState) -> ReplyToMessageViewState {

    override fun invoke(state: ReplyToMessageViewState): ReplyToMessageViewState {
        // This cast is unchecked, so any other action type throws ClassCastException.
        return state.copy(message = (action as ReplyMessageAction.MessageChanged).input)
    }
}
