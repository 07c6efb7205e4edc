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
import com.dropbox.android.external.cache3.a_2
import com.dropbox.android.external.cache3.b_2.m_2
import coroutines.transformFlow
import flow.CombinedFlow
import flow.Flow
import flow.SingleValueFlow
import java.util.concurrent.TimeUnit
import app.retry.withRetry

class PriceChartDataRepository(private val sinatraApi: InvestApi, private val productsRepository: ProductsRepository, private val networkErrorRetryStrategy: NetworkErrorRetryStrategy) {
    private val cache: m_2<Pair<String, ChartRange>, Flow<Result<ChartData>>> =
        a_2<Pair<String, ChartRange>, Flow<Result<ChartData>>>()
            .b(2, TimeUnit.MINUTES)
            .a()

    suspend fun fetchPricesFor(
        productId: String,
        chartRange: ChartRange
    ): Flow<Result<ChartData>> {
        val key = Pair(productId, chartRange)
        cache.b(key)
            ?.let {
                return it
            }
        return runCatchingCancellable {
            withRetry(strategy = networkErrorRetryStrategy) {
                sinatraApi
                    .getPriceChart(productId, chartRange.id)
                    .toPriceChart(chartRange)
            }
        }
            .let {
                val result = SingleValueFlow(value = it)
                if (it.isFailure) {
                    result
                } else {
                    result.also {
                        cache.c(key, it)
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
                            cache.a(
                    Pair(productId, chartRange),
                    ChartDataCallable(this, productId, chartRange)
                )
            } else {
                            fetchPricesFor(productId, chartRange)
            }

                val latestPricePoint =
            ProductPricePointFlow(liveValue = transformFlow(LatestPricePointFlow(statusFlow = productsRepository.productStatusFlow(productId, null))))

        return CombinedFlow(priceChart, latestPricePoint) {
                chartResult: Result<ChartData>, ppOrNull: Result<DataPoint> ->
            chartResult.map {
                val dataPoints =
                    it.dataPoints.toMutableList()
                val latestPrice =
                    ppOrNull.getOrNull()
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

    companion object {
        val DEFAULT_FLAG = 0
        /**
         * Chart data cache timeout in milliseconds.
         */
        val CACHE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
