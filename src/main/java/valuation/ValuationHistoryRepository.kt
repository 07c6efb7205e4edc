/*
 * Fetches an account's valuation history from the API, retrying network errors, and maps each item
 * into Money values in the response's currency. Successful results are cached for 60 seconds. The
 * cache key leaves out the end date, so calls with the same account and start date but a different
 * end date get the cached entry until it expires.
 */
package valuation

import app.auth.InvestApi
import com.bralatro.mobile.android.invest.data.api.model.ValuationHistoryDTO
import com.dropbox.android.external.cache3.Cache
import com.dropbox.android.external.cache3.CacheBuilder
import app.core.runCatchingCancellable
import chart.ChartDate
import app.valuation.Valuation
import app.valuation.ValuationHistory
import app.valuation.findPropertyValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.Money
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import util.DateFormatter
import java.util.Currency
import java.util.concurrent.TimeUnit

class ValuationHistoryRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {

    // Keyed by account id and start date
    private val cache: Cache<Pair<String?, ChartDate>, ValuationHistory> =
        CacheBuilder.newBuilder()
            .expireAfterWrite(60, TimeUnit.SECONDS)
            .build<Pair<String?, ChartDate>, ValuationHistory>()

    suspend fun history(account: String?, from: ChartDate, to: ChartDate): Result<ValuationHistory> {
        val key = Pair(account, from)

        // A cache hit returns at once, with no network call and no retry.
        cache.getIfPresent(key)?.let { return Result.success(it) }

        val result = runCatchingCancellable {
            val data = withRetry(networkErrorRetryStrategy) {
                sinatraApi.getAccountValueHistory(
                    accountId = account,
                    startDate = DateFormatter.format(from),
                    endDate = DateFormatter.format(to)
                )
            }

            // Mapping runs on the IO dispatcher, off the caller's context.
            withContext(Dispatchers.IO) {
                mapHistory(data)
            }
        }
        // Only successes are cached, so a failed fetch is tried again on the next call.
        result.onSuccess { cache.put(key, it) }
        return result
    }

    private fun mapHistory(res: ValuationHistoryDTO): ValuationHistory {
        // An unknown currency code makes getInstance throw inside runCatchingCancellable, so the
        // whole fetch returns a failure.
        val currency = Currency.getInstance(res.config.currencyCode)
        val items = res.items.map {
            Valuation(
                date = ChartDate.parse(it.date),
                positions = Money(findPropertyValue("positions", it.properties), currency),
                cash = Money(findPropertyValue("cash", it.properties), currency),
                total = Money(findPropertyValue("total", it.properties), currency),
            )
        }
        return ValuationHistory(items)
    }

    companion object {
        val START_DATE = ChartDate.parse("2022-04-16T00:00:00Z")
    }
}
