/*
 * Holds everything the price chart screen renders, updated through copy by the two observers.
 * EMPTY is a starting value with no tabs, selection, data or performance, and with loading off.
 */
package app.pricechart

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import app.assetdetails.PricePerformanceViewState
import chart2.ChartData

data class PriceChartViewState(
    val chartRangeTabs: Set<ChartRange>,
    val selectedChartRangeTab: ChartRange?,
    val chartData: ChartData?,
    val pricePerformance: PricePerformanceViewState?,
    val isLoading: Boolean,
) : ViewState {
    companion object {
        val EMPTY = PriceChartViewState(
            chartRangeTabs = emptySet(),
            selectedChartRangeTab = null,
            chartData = null,
            pricePerformance = null,
            isLoading = false,
        )
    }
}
