/*
 * Loads one message thread for the view model's threadId and publishes it as screen state. The
 * loading flag is set first; on success the state is replaced with the thread, its accountType
 * taken from findAccountName, and on failure the previous state is kept with the error attached.
 */
package app.evtalia.ui

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageThreadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadMessagesRoutine(
    private val viewModel: MessageThreadViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setState { copy(isLoadingMessages = true) }
        val messagesThreadResult = viewModel.messageRepository.messagesThread(viewModel.threadId)
        messagesThreadResult.onSuccess {
            // Marking the thread as read runs in its own viewModelScope coroutine, so the state
            // update below does not wait for it.
            viewModel.viewModelScope.launch { viewModel.messageRepository.markMessageThreadAsRead(viewModel.threadId, true) }
            val accountType = viewModel.findAccountName(it.tradingAccountId)
            // A new state is built instead of a copy, so any earlier error is cleared.
            viewModel.setState {
                MessagesThreadViewState(
                    isLoadingMessages = false,
                    messageThread = it.copy(accountType = accountType),
                    error = null
                )
            }
        }.onFailure {
            viewModel.setState { copy(isLoadingMessages = false, error = it) }
        }
    }
}
