package messaging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.invoke
import app.retry.ForbiddenRetryStrategy
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.FileAttachmentDTO
import com.bralatro.mobile.android.invest.data.api.model.MessageAttachmentWrapperDTO
import com.bralatro.mobile.android.invest.data.api.model.MessageContentDTO
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadCreateDTO
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadRead
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadReply
import com.bralatro.mobile.android.invest.data.api.model.MessagesThreadSummaryWrapperDTO
import com.bralatro.mobile.android.invest.data.db.SinatraDb
import messages.MailboxType
import messages.toMessagesThread
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.concurrent.TimeUnit

class EvtaLiaRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val forbiddenTolerantNetworkErrorRetryStrategy: ForbiddenRetryStrategy,
    private val db: SinatraDb
) {

    /**
     * Cold, endless ticker. Each collector gets its own loop, which emits at once and then every
     * TIMEOUT_MILLIS until the collector is cancelled.
     */
    val messageCache: Flow<Unit> = flow {
        while (true) {
            emit(Unit)
            delay(TIMEOUT_MILLIS)
        }
    }

    /**
     * The number of unread message threads, fetched again on every tick of [messageCache]; a
     * failed fetch counts as none.
     */
    val messages: Flow<Int> = messageCache.map {
        runCatchingCancellable {
            networkErrorRetryStrategy(action = { sinatraApi.getUnreadMessageCount().count })
        }.getOrDefault(0)
    }

    suspend fun downloadAttachment(attachmentId: Long): Result<MessageAttachmentWrapperDTO.MessageAttachmentDTO> {
        return runCatchingCancellable {
            // Attachments go through the forbidden-tolerant strategy, while every other call here
            // uses networkErrorRetryStrategy.
            forbiddenTolerantNetworkErrorRetryStrategy(
                action = { sinatraApi.getAttachment(attachmentId).attachment }
            )
        }
    }

    /** This creates a `pager`  which provides fetching data mechanism.
     *  The implementation for `pager` is depends on the [mailboxType] */
    @OptIn(ExperimentalPagingApi::class)
    fun mailboxPager(mailboxType: MailboxType): MailboxFlow =
        MailboxFlow(
            Pager(
                PagingConfig(25),
                remoteMediator = MailboxRemoteMediator(db, this, mailboxType),
                pagingSourceFactory = { db.mailboxDao().openStream(mailboxType) }
            ).flow
        )

    suspend fun mailboxMessages(
        mailboxType: MailboxType,
        page: Int
    ): Result<MessagesThreadSummaryWrapperDTO> = runCatchingCancellable {
        // The page size of 25 matches PagingConfig(25) in mailboxPager, so change both together.
        networkErrorRetryStrategy(
            action = {
                sinatraApi.getMessageThreads(
                    mailboxType.name, 25,
                    page
                )
            }
        )
    }

    suspend fun markMessageThreadAsRead(id: String, read: Boolean): Result<Unit> =
        runCatchingCancellable {

            // The local store is updated before the network call and is not reverted if that call
            // fails. A non-numeric id makes toInt() throw before any request is sent, and that
            // ends up as a failed Result.
            val database = db.mailboxDao()
            database.refresh(id.toInt(), read)

            networkErrorRetryStrategy(
                action = { sinatraApi.markMessageThreadRead(id, MessageThreadRead(read)) }
            )
        }

    suspend fun messagesThread(id: String) =
        runCatchingCancellable {
            // mapCatching turns a mapping exception into a failed Result as well, so callers only
            // ever see the Result.
            networkErrorRetryStrategy(
                action = { sinatraApi.getMessageThread(id) }
            )
        }
            .mapCatching { it.toMessagesThread() }

    suspend fun replyToMessage(
        messageThreadId: String,
        topic: String,
        message: String,
        attachments: List<FileAttachmentDTO>,
    ) = runCatchingCancellable {
        networkErrorRetryStrategy(
            action = {
                sinatraApi.replyToMessageThread(
                    request = MessageThreadReply(
                        thread = MessageThreadReply.MessageThreadDTO(
                            threadId = messageThreadId,
                            messages = listOf(MessageContentDTO(header = topic, body = message))
                        ),
                        attachments = attachments
                    )
                )
            }
        )
    }

    suspend fun sendMessage(
        tradingAccountId: String?,
        topicId: String,
        subject: String,
        body: String,
        attachments: List<FileAttachmentDTO>,
    ) = runCatchingCancellable {
        networkErrorRetryStrategy(
            action = {
                sinatraApi.createMessageThread(
                    request = MessageThreadCreateDTO(
                        thread = MessageThreadCreateDTO.MessageThreadDTO(
                            topic = topicId,
                            tradingAccountId = tradingAccountId,
                            messages = listOf(
                                MessageContentDTO(
                                    header = subject,
                                    body = body
                                )
                            ),
                        ),
                        attachments = attachments
                    )
                )
            }
        )
    }

    companion object {
        /**
         * 10 seconds, which is 10,000 ms. This is the interval between messageCache emissions.
         */
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
