/*
 * Supplies product price charts as flows of Result, fetched from the API with network-error
 * retries and held in an in-memory cache keyed by product ID and chart range. fetchPricesFor does
 * a cached one-shot load. getPricesUpdate picks a loader by range and merges the chart with the
 * product's latest price point from ProductsRepository. chartData applies the first merged value
 * to a category product.
 */
package app.chart

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.products.ProductsRepository
import app.pricedata.toPriceChart
import app.retry.NetworkErrorRetryStrategy
import chart2.ChartData
import chart2.ChartRanges
import chart2.DataPoint
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import com.dropbox.android.external.cache3.CacheBuilder
import com.dropbox.android.external.cache3.Cache
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.discover2.DiscoverCategoryProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.concurrent.TimeUnit
import java.util.concurrent.Callable
import app.retry.withRetry

class PriceChartDataRepository(val sinatraApi: InvestApi, private val productsRepository: ProductsRepository, private val networkErrorRetryStrategy: NetworkErrorRetryStrategy) {
    /**
     * Entries expire two minutes after they are written, whichever path stored them.
     */
    private val cache: Cache<Pair<String, ChartRange>, Flow<Result<ChartData>>> =
        CacheBuilder.newBuilder()
            .expireAfterWrite(2, TimeUnit.MINUTES)
            .build<Pair<String, ChartRange>, Flow<Result<ChartData>>>()

    suspend fun fetchPricesFor(
        productId: String,
        chartRange: ChartRange
    ): Flow<Result<ChartData>> {
        val key = Pair(productId, chartRange)
        // A cached flow is returned as is, so a hit skips the API call entirely.
        cache.getIfPresent(key)
            ?.let {
                return it
            }
        return runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                sinatraApi
                    .getPriceChart(productId, chartRange.id)
                    .toPriceChart(chartRange)
            }
        }
            .let {
                val result = flowOf(it)
                // Failures are returned but never cached, so the next call for the same key tries
                // the network again.
                if (it.isFailure) {
                    result
                } else {
                    result.also {
                        cache.put(key, it)
                    }
                }
            }
    }

    suspend fun getPricesUpdate(
        productId: String,
        chartRange: ChartRange
    ): Flow<Result<ChartData>> {
                val priceChart: Flow<Result<ChartData>> =
            if (chartRange.id == ChartRanges.day.id) {
                            cache.get(
                    Pair(productId, chartRange),
                    ChartDataCallable(this, productId, chartRange) as Callable<Flow<Result<ChartData>>>
                )
            } else {
                            fetchPricesFor(productId, chartRange)
            }

                val latestPricePoint =
            ProductPricePointFlow(upstream = LatestPricePointFlow(upstream = productsRepository.productStatusFlow(productId, null)))

        // combine emits only once both flows have emitted, and then again whenever either one
        // emits, pairing each new price point with the latest chart result.
        return combine(priceChart, latestPricePoint) {
                chartResult: Result<ChartData>, ppOrNull: Result<DataPoint> ->
            chartResult.map {
                // The chart's list is copied on each emission, so only the current latest point is
                // appended. For example, 30 cached points plus one give 31 on every emission
                // rather than a growing list.
                val dataPoints =
                    it.dataPoints.toMutableList()
                val latestPrice =
                    ppOrNull.getOrNull()
                // An empty chart stays empty, so a lone live price is never drawn.
                if (latestPrice != null && it.dataPoints.isNotEmpty()) {
                    dataPoints += latestPrice
                }
                ChartData(
                    rightGap = it.rightGap,
                    currency = it.currency,
                    numberOfDecimals = it.numberOfDecimals,
                    dateFormat = it.dateFormat,
                    dataPoints = dataPoints,
                    chartRange = it.chartRange
                )
            }
        }
    }

    /** Where the day chart's polling runs. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * One product's chart for the category lists: the product's own range or the day range; a
     * failed load leaves the product unchanged.
     */
    suspend fun chartData(product: DiscoverCategoryProduct): DiscoverCategoryProduct =
        getPricesUpdate(product.id, product.chartRange ?: ChartRanges.day).firstOrNull()
            ?.map { product.copy(priceChart = it) }?.getOrNull() ?: product

    companion object {
        /** Interval of the day chart's price polling, in milliseconds. */
        const val POLLING_INTERVAL = 10_000L
        val DEFAULT_FLAG = 0
        /**
         * Chart data cache timeout in milliseconds.
         */
        val CACHE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
