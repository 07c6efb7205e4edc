/*
 * Drives the message thread details screen: it reads the thread id from saved state, loads the
 * thread through LoadMessagesRoutine, and reacts to user events. A Dismiss event, whether from the
 * UI or from a mailbox state change, reruns the load. A download request fetches the attachment
 * and emits an effect to open it or to share. findAccountName maps an account id to its account
 * type using the accounts repository.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import invest.account.AccountType
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import com.bralatro.mobile.android.invest.presentation.features.evtalia.accountId
import com.bralatro.mobile.android.invest.presentation.features.evtalia.accountType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mailbox.FlowSource
import mailbox.MailboxEvent
import mailbox.MailboxEventHandler
import app.evtalia.ui.FilteringCollector
import app.evtalia.ui.LoadMessagesRoutine
import app.evtalia.ui.MessagesThreadViewState as MessageThreadViewState
import messaging.FileDownloader
import messaging.EvtaLiaRepository

internal class MessageThreadViewModel(
    savedStateHandle: SavedStateHandle,
    private val attachmentDownloader: FileDownloader,
    internal val messageRepository: EvtaLiaRepository,
    private val accountsRepository: AccountsRepository,
    private val mailboxStateObserver: FlowSource,
    private val mailboxRefreshStateEmitter: MailboxEventHandler,
) : BaseViewModel<DetailsEvent, MessageThreadViewState, DetailsEffect>() {

    /**
     * Throws IllegalArgumentException at construction if the saved state has no thread id.
     */
    internal val threadId = requireNotNull(savedStateHandle.get<String>("message_thread_id"))

    init {
        viewModelScope.launch {
            LoadMessagesRoutine(this@MessageThreadViewModel)(this)
        }

        // Runs for the view model's lifetime, and events that pass the filter trigger a reload.
        viewModelScope.launch {
            mailboxStateObserver.stateFlow().collect(FilteringCollector(MailboxStateCollector()))
        }
    }

    private inner class MailboxStateCollector : FlowCollector<MailboxEvent> {

        override suspend fun emit(value: MailboxEvent) {
            // Reloads this thread, then sends Dismiss back to the mailbox handler.
            setEvent(DetailsEvent.Dismiss)
            mailboxRefreshStateEmitter.onEvent(MailboxEvent.Dismiss)
        }
    }

    override fun createInitialState(): MessageThreadViewState =
        MessageThreadViewState.EMPTY

    override fun onEvent(event: DetailsEvent) {
        when (event) {
            is DetailsEvent.Dismiss -> viewModelScope.launch {
                LoadMessagesRoutine(this@MessageThreadViewModel)(this)
            }
            is DetailsEvent.DownloadAttachment -> {
                val attachment = event.attachment
                viewModelScope.launch {
                    // Cancel is emitted before the download starts. Afterwards exactly one further
                    // effect follows: OpenAttachment on success or Share on failure.
                    setEffect { DetailsEffect.Cancel }

                    attachmentDownloader.fetchAttachment(attachment).fold({ file ->
                        setEffect {
                            DetailsEffect.OpenAttachment(file)
                        }
                    }, {
                        setEffect {
                            DetailsEffect.Share
                        }
                    })
                }
            }
        }
    }

    internal suspend fun findAccountName(accountId: String?): AccountType? {
        return if (accountId == null)
            null
        else {
            // Waits for the first summaries emission. A null emission, a failed result or no
            // matching id all yield null.
            accountsRepository.summariesFlow.first()?.getOrNull()?.find { it.accountId == accountId }?.accountType
        }
    }
}
