package mailbox

/**
 * Events carry no data, so two events of one type are equal.
 */
sealed interface MailboxEvent {
    object Refresh : MailboxEvent
    object Dismiss: MailboxEvent
    object Select: MailboxEvent
}
