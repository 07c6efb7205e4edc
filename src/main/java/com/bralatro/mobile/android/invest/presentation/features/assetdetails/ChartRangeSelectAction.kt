/*
 * Binds a chart range to a selection callback so it can serve as a no-argument handler.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import com.bralatro.mobile.android.invest.data.api.model.ChartRange

class ChartRangeSelectAction(
    private val onRangeSelected: (ChartRange) -> Unit,
    private val range: ChartRange
) : Function0<Unit> {

    /**
     * Each call reports the same stored range.
     */
    override fun invoke() {
        onRangeSelected.invoke(range)
    }
}
