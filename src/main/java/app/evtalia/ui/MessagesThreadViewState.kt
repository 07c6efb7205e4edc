/*
 * Holds the message thread screen state. The title is taken from the first message's header, or is
 * empty when there is no thread or it has no messages.
 */
package app.evtalia.ui

import app.presentation.core.ViewState
import messages.MessagesThread

internal data class MessagesThreadViewState(
    val isLoadingMessages: Boolean,
    val messageThread: MessagesThread?,
    val error: Throwable?
) : ViewState {

    val title: String = messageThread?.messages?.firstOrNull()?.let { it.header } ?: ""

    companion object {
        /**
         * Starts in the loading state with no thread.
         */
        val EMPTY = MessagesThreadViewState(
            isLoadingMessages = true,
            messageThread = null,
            error = null
        )
    }

}
