/*
 * PriceChartViewModel extensions: one stores the range from an event, the other loads the product
 * and seeds the selected range and range tabs into state.
 */
package app.pricechart

import com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

fun PriceChartViewModel.handleChartRangeChanged(event: PriceChartEvent.ChartRangeChanged) {
    selectedChartRange.value = event.chartRange
}

suspend fun PriceChartViewModel.loadChartRangeTabs() {
    productRepository.getProduct(productId, false)
        .filter { productResult -> productResult.isSuccess }
        .collect { productResult ->
            productResult.onSuccess { product ->
                selectedChartRange.value = product.selectedChartRangeTab
                // Tabs reach the state only when the product has them, while the selected range is
                // set either way.
                product.chartRangeTabs?.let { chartRangeTabs ->
                    setState { copy(chartRangeTabs = chartRangeTabs, selectedChartRangeTab = product.selectedChartRangeTab) }
                }
            }
        }
}
