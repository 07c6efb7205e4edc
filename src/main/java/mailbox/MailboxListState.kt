package mailbox

/**
 * Scroll position as first visible item index plus its pixel offset.
 */
data class MailboxListState(
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int
)
