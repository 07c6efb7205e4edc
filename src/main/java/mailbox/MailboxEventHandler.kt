package mailbox

/**
 * Single entry point through which the UI reports mailbox events.
 */
interface MailboxEventHandler {
    fun onEvent(event: MailboxEvent)
}
