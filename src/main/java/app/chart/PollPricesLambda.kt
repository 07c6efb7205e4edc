package app.chart

import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import pricedata.toPriceChart

class PollPricesLambda(
    private val repository: PriceChartDataRepository,
    private val productCode: String,
    private val range: ChartRange
) {
    /**
     * Each call issues a new request; exceptions from the API are not caught here.
     */
    suspend operator fun invoke() =
        repository.api
            .getPriceChart(productCode = productCode, range = range.id)
            .toPriceChart(range)
}
