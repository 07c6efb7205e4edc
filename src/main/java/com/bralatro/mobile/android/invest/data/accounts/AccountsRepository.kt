/*
 * Exposes investment account data as flows built on repeated API polling, plus two one-shot
 * requests. One polled balance-sheet flow is shared in the user scope and mapped two ways: into
 * account summaries and into the portfolio value. Per-account detail flows are kept in a cache
 * keyed by account id, so callers asking for the same id share one flow while the entry lives.
 * WhileSubscribed sharing cancels the upstream collection five seconds after the last collector
 * leaves.
 */
package com.bralatro.mobile.android.invest.data.accounts

import app.auth.InvestApi
import app.auth.Timeouts
import app.core.conditionalSuccessFilter
import app.core.polling
import app.core.runCatchingCancellable
import app.nortefen.model.WidgetIdentity
import app.events.EventSink
import app.events.EventStateHolder
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import app.asset.Position
import app.asset.toAsset
import invest.account.Account
import invest.account.AccountSummary
import invest.account.toAccountSummary
import invest.account.toMoney
import com.bralatro.mobile.android.invest.data.api.model.AccountsBalanceSheetDTO
import com.bralatro.mobile.android.invest.data.api.model.OffboardingRequestDTO
import accountdetails.AccountDetailsTab
import money.Money
import session.UserCoroutineScope
import com.dropbox.android.external.cache3.Cache
import com.dropbox.android.external.cache3.CacheBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

class AccountsRepository(
    private val sinatraApi: InvestApi,
    private val userCoroutineScope: UserCoroutineScope,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val delegate: EventStateHolder
) : EventSink by delegate {

    /**
     * An entry expires two minutes after it was stored, even while it is still being collected,
     * and the next call for that id builds a new flow.
     */
    private val cache: Cache<String, Flow<Result<Account>>> = CacheBuilder.newBuilder()
        .expireAfterWrite(2, TimeUnit.MINUTES)
        .build<String, Flow<Result<Account>>>()

    /**
     * Shared without replay, so a new subscriber waits for the next poll result; summariesFlow and
     * balanceFlow both collect this one shared upstream.
     */
    private val accountsBalanceSheetDTOFlow =
        polling(Timeouts.DELAY_MILLIS, networkErrorRetryStrategy, this) { sinatraApi.getAccounts() }
            .conditionalSuccessFilter()
            .shareIn(
                userCoroutineScope,
                SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds)
            )

    /**
     * distinctUntilChanged drops a poll result equal to the previous one, so collectors see only
     * changed summaries; the latest is replayed, so a screen that subscribes while another holds
     * the sharing open gets the current summaries at once.
     */
    val summariesFlow = BalanceSheetFlow(accountsBalanceSheetDTOFlow).distinctUntilChanged().shareIn(
        userCoroutineScope,
        SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
        replay = 1
    )

    /**
     * Not shared itself: each collector gets its own mapping of the shared upstream, with no
     * replay and no duplicate filtering.
     */
    val balanceFlow = BalanceFlow(accountsBalanceSheetDTOFlow)

    /**
     * The loader runs only when no unexpired entry exists for the id, so repeated calls within the
     * window return the same Flow instance.
     */
    fun accountDetails(accountId: String): Flow<Result<Account>> =
        cache.get(accountId) {
            polling(Timeouts.DELAY_MILLIS, networkErrorRetryStrategy, this) {
                val dto = sinatraApi.getAccountDetails(accountId)
                val summary = dto.accountSummary.toAccountSummary()
                // Each position DTO becomes one Position, with its profit margin read from the
                // valuation's change value.
                val positions = dto.positions.map {
                    Position(
                        id = it.id,
                        product = it.product.toAsset(),
                        quantity = it.valuation.quantity,
                        marketValue = it.valuation.marketValue.toMoney(),
                        profit = it.valuation.profit.toMoney(),
                        profitMargin = it.valuation.change.value
                    )
                }
                // toSet collapses tabs that are equal under AccountDetailsTab's equality.
                val tabs = dto.availableTabs.map { AccountDetailsTab(it.id, it.label) }.toSet()
                Account(summary, positions, tabs)
            }
        }

    suspend fun accountWidgets(accountId: String): Result<List<WidgetIdentity>> {
        // An exception left after the retry strategy gives up is returned as a failed Result, not
        // thrown.
        return runCatchingCancellable {
            networkErrorRetryStrategy.withRetry { sinatraApi.getAccountWidgets(accountId).components }
        }
    }

    // Any response code other than 204 No Content turns the outer result into a failure
    suspend fun submitCloseAccountRequest(accountId: String): Result<Result<Unit>> =
        runCatchingCancellable {
            // A single account id is wrapped in the offboarding request for this call.
            networkErrorRetryStrategy.withRetry { sinatraApi.closeAllAccounts(OffboardingRequestDTO(accountId)) }
        }.mapCatching {
            if (it.raw().code != 204) {
                throw IllegalArgumentException("Unexpected response code")
            }
            // The inner Result is always a success here, so callers only need to check the outer
            // one.
            Result.success(Unit)
        }

    /**
     * A failed Result passes through unchanged; a successful one maps every summary DTO in order,
     * and an empty list stays empty.
     */
    private class BalanceSheetFlow(
        private val source: Flow<Result<AccountsBalanceSheetDTO>>
    ) : Flow<Result<List<AccountSummary>>> {
        override suspend fun collect(collector: FlowCollector<Result<List<AccountSummary>>>) =
            source.collect { value ->
                collector.emit(value.map { balance -> balance.accountsSummary.map { it.toAccountSummary() } })
            }
    }

    /**
     * Unlike BalanceSheetFlow this class is public, and it keeps only the portfolio valuation
     * converted to Money.
     */
    class BalanceFlow(
        private val source: Flow<Result<AccountsBalanceSheetDTO>>
    ) : Flow<Result<Money>> {
        override suspend fun collect(collector: FlowCollector<Result<Money>>) =
            source.collect { value ->
                collector.emit(value.map { balance -> balance.portfolio.valuation.toMoney() })
            }
    }
}
