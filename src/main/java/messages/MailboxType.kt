package messages

/** The two mailboxes of the secure messages: received and sent threads. */
enum class MailboxType {
    INBOX,
    SENT,
}
