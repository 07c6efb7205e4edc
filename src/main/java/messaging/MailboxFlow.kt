package messaging

import androidx.paging.PagingData
import androidx.paging.map
import entity.MailboxThread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import messages.MessageThreadSummary

/** The pages of stored mailbox rows, as the thread summaries the mailbox lists show. */
class MailboxFlow(rows: Flow<PagingData<MailboxThread>>) : Flow<PagingData<MessageThreadSummary>> by rows.map({ page ->
    page.map {
        MessageThreadSummary(
            it.body, it.customerId, it.threadId, it.hasAttachment, it.header, it.status,
            it.messageCount, it.readByClient, it.timestamp, it.topic
        )
    }
})
