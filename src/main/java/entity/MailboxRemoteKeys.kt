package entity

import messages.MailboxType

/** A row of the mailbox_remote_keys table: the pages before and after those stored for a mailbox. */
data class MailboxRemoteKeys(
    @JvmField val mailboxType: MailboxType,
    @JvmField val prevKey: Int?,
    @JvmField val nextKey: Int?,
)
