/*
 * Adapts a chart range choice for the price chart view model: each call sends a ChartRangeChanged
 * event carrying the chosen range through setEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.pricechart.PriceChartEvent
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.pricechart.PriceChartViewModel

class ChartRangeSelectedHandler(
    val viewModel: PriceChartViewModel
) : Function1<ChartRange, Unit> {
    override fun invoke(range: ChartRange) {
        viewModel.setEvent(PriceChartEvent.ChartRangeChanged(range))
    }
}
