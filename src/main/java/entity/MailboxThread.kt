package entity

import chart.ChartDate
import messages.MailboxType

/** A row of the mailbox table: one message thread of one mailbox. */
data class MailboxThread(
    @JvmField val threadId: Int,
    @JvmField val mailboxType: MailboxType,
    @JvmField val body: String,
    @JvmField val customerId: Int,
    @JvmField val hasAttachment: Boolean,
    @JvmField val header: String,
    @JvmField val status: String,
    @JvmField val messageCount: Int,
    @JvmField val readByClient: Boolean,
    @JvmField val timestamp: ChartDate,
    @JvmField val topic: String,
)
