/*
 * Loads pages of mailbox threads for one mailbox type from the remote repository and caches them
 * in the Room database that Paging reads from. A refresh starts again at page 1 and clears this
 * type's cached threads. An append continues from the nextKey stored by the previous load, and
 * prepend never fetches. Each load writes its remote keys and messages in one transaction, so the
 * keys always describe the pages already cached.
 */
package messaging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import chart.ChartDate
import com.bralatro.mobile.android.invest.data.db.SinatraDb as SinatraDao
import entity.MailboxThread as MailboxMessage
import entity.MailboxRemoteKeys as MailboxRemoteKey
import messages.MailboxType

// A page with fewer messages than this is the last one
private const val PAGE_SIZE = 25

@OptIn(ExperimentalPagingApi::class)
class MailboxRemoteMediator internal constructor(
    private val sinatraDao: SinatraDao,
    private val evtaLiaRepository: EvtaLiaRepository,
    private val mailboxType: MailboxType
) : RemoteMediator<Int, MailboxMessage>() {

    /**
     * Cached rows are shown at start without first fetching page 1 again.
     */
    override suspend fun initialize() = InitializeAction.SKIP_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MailboxMessage>
    ): MediatorResult {
        val pageIndex = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // A missing key row or a null nextKey means the last page was already stored, so no
            // request is made.
            LoadType.APPEND -> sinatraDao.withTransaction { sinatraDao.mailboxRemoteKeysDao().fetch(mailboxType) }?.nextKey
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        // On a failed request it returns an error before touching the database, which keeps the
        // cached rows and keys as they were.
        val pageContent = evtaLiaRepository.mailboxMessages(mailboxType, pageIndex)
            .getOrElse { return MediatorResult.Error(it) }

        // With 25 messages per page, a page of 25 leads to page pageIndex+1; a page of 24 or fewer
        // sets nextKey to null.
        val endOfPaginationReached =
            (pageContent.messages.isEmpty() || pageContent.messages.size < PAGE_SIZE)
        val nextKey = if (endOfPaginationReached) null else pageIndex + 1
        val prevKey = if (pageIndex == 1) null else pageIndex - 1
        // Putting the delete, key update and insert in one transaction means readers never see an
        // emptied mailbox between refresh steps.
        sinatraDao.withTransaction {
            if (loadType == LoadType.REFRESH) {
                sinatraDao.mailboxDao().delete(mailboxType)
            }
            sinatraDao.mailboxRemoteKeysDao().store(MailboxRemoteKey(mailboxType, prevKey, nextKey))
            sinatraDao.mailboxDao().saveItems(ArrayList(pageContent.messages.map {
                // Each message's time string is parsed into a ChartDate here.
                MailboxMessage(
                    it.threadId,
                    mailboxType,
                    it.body,
                    it.customerId,
                    it.hasAttachment,
                    it.header,
                    it.messageStatus,
                    it.numberOfMessages,
                    it.readByClient,
                    ChartDate.parse(it.time),
                    it.topic
                )
            }))
        }
        return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
    }
}
