package app.pricechart

import app.presentation.core.ViewEvent
import com.bralatro.mobile.android.invest.data.api.model.ChartRange

/**
 * Price chart view events; ChartRangeChanged carries a newly selected chart range.
 */
sealed class PriceChartEvent : ViewEvent {
    data class ChartRangeChanged(val chartRange: ChartRange) : PriceChartEvent()
}
