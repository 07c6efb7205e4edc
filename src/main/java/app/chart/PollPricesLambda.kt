/*
 * A suspending function object that fetches a product's price chart for one fixed range from the
 * repository's API and converts the response into chart data.
 */
package app.chart

import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import app.pricedata.toPriceChart
import chart2.ChartData

class PollPricesLambda(
    private val repository: PriceChartDataRepository,
    private val productCode: String,
    private val range: ChartRange
) : suspend () -> ChartData {
    override suspend operator fun invoke() =
        repository.sinatraApi
            .getPriceChart(productId = productCode, chartRange = range.id)
            .toPriceChart(range)
}
