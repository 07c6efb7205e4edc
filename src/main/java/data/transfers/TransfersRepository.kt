/*
 * Fetches the user's transfers from the API, keeps only those with a broker, and maps their states
 * to TransferItem statuses. Each load is broadcast as a Result through a shared flow. Every new
 * collector starts a fresh load in the user scope, and refreshTransfers pushes another; each
 * emission reaches every subscriber active at that moment.
 */
package data.transfers

import invest.account.AccountType
import chart.ChartDate
import app.auth.InvestApi
import core.isBrokerPresent
import app.core.runCatchingCancellable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import app.model.TransferStatus
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import session.UserCoroutineScope
import transfer.TransferItem

class TransfersRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val userCoroutineScope: UserCoroutineScope,
) {

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted while nobody subscribes is dropped.
     */
    private val transfersChannel = MutableSharedFlow<Result<List<TransferItem>>>()

    // Every new subscription triggers a reload whose result is emitted to all subscribers.
    val transfersFlow: Flow<Result<List<TransferItem>>> = transfersChannel
        .onSubscription { userCoroutineScope.launch { transfersChannel.emit(loadTransfers()) } }

    /** The scope the repository's loads run on. */
    val coroutineScope: CoroutineScope get() = userCoroutineScope

    /** Loads the transfers again and hands the result to every subscriber. */
    suspend fun refreshTransfers() = transfersChannel.emit(loadTransfers())

    /**
     * The fetch runs under withRetry with the network retry strategy, and its outcome is returned
     * as a Result instead of escaping as an exception.
     */
    suspend fun loadTransfers(): Result<List<TransferItem>> = runCatchingCancellable {
        withRetry(networkErrorRetryStrategy) {
            sinatraApi.getTransfers()
                .filter { it.broker.isBrokerPresent() }
                .map {
                    TransferItem(
                        id = it.id,
                        accountId = it.tradingAccountId,
                        status = when (it.state.state) {
                            // Six intermediate states all map to IN_PROGRESS. Because this when is
                            // used as an expression, it must cover every TransferStatus value, so
                            // any new status needs a branch here.
                            TransferStatus.APPLICATION_RECEIVED,
                            TransferStatus.INFORMATION_REQUESTED,
                            TransferStatus.AWAITING_RESPONSE,
                            TransferStatus.TRANSFERRING,
                            TransferStatus.ALLOWANCE_UPDATING,
                            TransferStatus.PENDING,
                            -> TransferItem.Status.IN_PROGRESS

                            TransferStatus.COMPLETED -> TransferItem.Status.COMPLETED
                            TransferStatus.REJECTED -> TransferItem.Status.REJECTED
                            TransferStatus.CANCELLED -> TransferItem.Status.CANCELED
                        },
                        fromBroker = requireNotNull(it.broker) { "broker must not be null" },
                        toAccountType = AccountType.fromValue(it.internalAccountType),
                        creationTime = it.creationTime?.let(ChartDate.Companion::parse),
                        completionTime = it.completedDate?.let(ChartDate.Companion::parse),
                        targetCompletionTime = ChartDate.parse(it.targetCompletion),
                        daysLeft = it.daysLeft,
                        percentComplete = it.percentageComplete,
                    )
                }
        }
    }
}
