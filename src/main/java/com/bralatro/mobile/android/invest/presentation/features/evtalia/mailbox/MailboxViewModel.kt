/*
 * Backs the mailbox screen with paged inbox and sent threads and with a view state that holds the
 * latest mailbox event and per-tab entries. When it is created, it starts observing mailbox
 * refreshes and sends each message cache emission to the unread count collector. It also copies
 * the state observer's event stream into the view state. Actions pass through the base class
 * first. Dismiss is then also forwarded to the refresh handler, and load actions trigger a
 * refresh.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.mailbox

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.presentation.core.ViewEffect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mailbox.MailboxEventHandler
import mailbox.FlowSource as MailboxStateObserver
import mailbox.MailboxViewAction
import mailbox.MailboxViewState
import mailbox.MailboxEvent
import mailbox.observeMailboxRefresh
import mailbox.refresh
import mailbox.unreadCountCollector
import messages.MailboxType
import messaging.EvtaLiaRepository

class MailboxViewModel(
    evtaLiaRepository: EvtaLiaRepository,
    val mailboxStateObserver: MailboxStateObserver,
    val mailboxRefreshStateEmitter: MailboxEventHandler
) : BaseViewModel<MailboxViewAction, MailboxViewState, ViewEffect>() {

    init {
        // Both init coroutines run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        viewModelScope.launch { mailboxRefreshStateEmitter.observeMailboxRefresh() }
        // onStart emits Unit before the cache produces anything, so the unread count is collected
        // once straight away.
        observe(
            evtaLiaRepository.messageCache
                .onStart { emit(Unit) }
                .onEach { mailboxStateObserver.unreadCountCollector(it) }
        )
    }

    init {
        // The last mailbox event, such as a pending Refresh, is kept in the view state.
        viewModelScope.launch { mailboxStateObserver.stateFlow().collect { mailboxEvent -> setState { copy(event = mailboxEvent) } } }
    }

    override fun handleEvent(event: MailboxViewAction) {
        super.handleEvent(event)
        // Dismiss goes through the base handling first and only then reaches the mailbox event
        // handler as MailboxEvent.Dismiss.
        if (event is MailboxViewAction.Dismiss) mailboxRefreshStateEmitter.onEvent(MailboxEvent.Dismiss)
    }

    override fun createInitialState(): MailboxViewState = MailboxViewState.INITIAL

    /**
     * TabChangedAction puts the chosen tab index into the loading state. SaveTabListStateAction
     * stores the given entry under that tab index.
     */
    override fun onEvent(event: MailboxViewAction) {
        when (event) {
            is MailboxViewAction.LoadMailboxAction -> viewModelScope.launch { mailboxRefreshStateEmitter.refresh() }
            is MailboxViewAction.TabChangedAction -> setState { setLoading(index = event.tab) }
            is MailboxViewAction.SaveTabListStateAction -> setState { putEntry(index = event.tab, entry = event.entry) }
        }
    }

    /**
     * cachedIn shares the loaded pages within viewModelScope, so a new collector reuses them
     * instead of starting paging again.
     */
    val inboxThreads = evtaLiaRepository
        .mailboxPager(MailboxType.INBOX)
        .cachedIn(viewModelScope)

    val sentThreads = evtaLiaRepository
        .mailboxPager(MailboxType.SENT)
        .cachedIn(viewModelScope)
}
