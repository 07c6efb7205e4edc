package valuationhistory

import app.presentation.core.ViewState
import chart2.ChartData

/** The account valuation chart: loading, shown or placeholder, and its data points. */
data class ValuationHistoryViewState(
    val isLoading: Boolean,
    val showPlaceholder: Boolean,
    val showChart: Boolean,
    val isError: Boolean,
    val chartData: ChartData?,
) : ViewState {
    companion object {
        val INITIAL = ValuationHistoryViewState(
            isLoading = false,
            showPlaceholder = false,
            showChart = false,
            isError = false,
            chartData = null,
        )
    }
}
