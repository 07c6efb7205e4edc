package com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart

import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import app.pricechart.PriceChartEvent as ChartEvent

/** The price chart's events as the asset details page sends them. */
object PriceChartEvent {
    fun SelectRange(range: ChartRange): ChartEvent = ChartEvent.ChartRangeChanged(range)
}
