package mailbox

import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import messages.MailboxType

/** Scroll position of one mailbox tab's list. */
data class MailboxTabListState(val index: Int, val offset: Int)

/**
 * The selected tab, each tab's saved scroll position, and the last mailbox event (a pending
 * Refresh reloads the sent list).
 */
data class MailboxViewState(
    val selectedTab: MailboxType,
    val listStates: Map<MailboxType, MailboxTabListState>,
    val event: MailboxEvent?
) : ViewState {

    fun setLoading(index: MailboxType): MailboxViewState = copy(selectedTab = index)

    fun putEntry(index: MailboxType, entry: MailboxTabListState): MailboxViewState =
        copy(listStates = listStates + (index to entry))

    companion object {
        val INITIAL = MailboxViewState(MailboxType.INBOX, emptyMap(), null)
    }
}

interface MailboxViewAction : ViewEvent {
    object LoadMailboxAction : MailboxViewAction
    object Dismiss : MailboxViewAction
    data class TabChangedAction(val tab: MailboxType) : MailboxViewAction
    data class SaveTabListStateAction(val tab: MailboxType, val index: Int, val offset: Int) : MailboxViewAction {
        val entry: MailboxTabListState get() = MailboxTabListState(index, offset)
    }
}

/** Asks the mailbox to reload. */
fun MailboxEventHandler.refresh() = onEvent(MailboxEvent.Refresh)

fun MailboxEventHandler.emit(event: MailboxEvent) = onEvent(event)

/** A freshly opened mailbox starts with a reload. */
fun MailboxEventHandler.observeMailboxRefresh() = refresh()

/** Each tick of the message poll asks the mailbox to reload. */
fun FlowSource.unreadCountCollector(tick: Unit) {
    (this as? MailboxEventHandler)?.refresh()
}
