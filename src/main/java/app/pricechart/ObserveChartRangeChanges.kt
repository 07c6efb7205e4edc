/*
 * When invoked, watches the view model's chart range: each non-null range first marks the state
 * loading, with that tab selected and old data cleared. It then switches to the repository's price
 * stream for the product and range, and flatMapLatest cancels the previous range's stream.
 */
package app.pricechart

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class ObserveChartRangeChanges(
    private val viewModel: PriceChartViewModel,
) : () -> Unit {

    override fun invoke() {
        val chartRangePriceResults = viewModel.chartRange
            .filterNotNull()
            .onEach { chartRange ->
                viewModel.setState { copy(selectedChartRangeTab = chartRange, chartData = null, isLoading = true) }
            }
            .flatMapLatest { chartRange ->
                viewModel.chartDataRepository.getPricesUpdate(viewModel.productId, chartRange)
            }
            .flowOn(Dispatchers.Default)

        viewModel.observe(chartRangePriceResults.onEach { result ->
            val chartData = result.getOrNull()
            // A failed result becomes null chart data, but loading still ends.
            viewModel.setState { copy(chartData = chartData, isLoading = false) }

            // The first data point's close becomes latestPrice, which ObservePricePerformance
            // compares the current price against; a failure leaves it unchanged.
            chartData?.dataPoints?.firstOrNull()?.let {
                viewModel.latestPrice.value = it.main.close
            }
        })
    }
}
