package messages

import app.ui.components.DisplayItem

/** The two mailboxes of the secure messages: received and sent threads; each is a mailbox tab. */
enum class MailboxType(override val title: String) : DisplayItem {
    INBOX("Inbox"),
    SENT("Sent");

    override val subtitle: String get() = ""
    override val detail: String? get() = null
    override val count: Int? get() = null
    /** The tab's label. */
    override val text: String get() = title
    override fun clear() {}
}
