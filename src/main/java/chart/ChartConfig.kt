/*
 * Groups the switches PriceChartView reads: display mode for line coloring, selection tracker
 * renderer, min/max limit labels, touch and drag, and the x-axis entry animation.
 */
package chart

data class ChartConfig(
    val displayMode: ChartDisplayMode,
    val showSelectionTracker: Boolean,
    val showLowestAndHighestValues: Boolean,
    val isTouchEnabled: Boolean,
    val animateX: Boolean
) {
    companion object {
        /**
         * Every feature on, coloured by price change.
         */
        val DEFAULT = ChartConfig(
            displayMode = ChartDisplayMode.PRICE_CHANGE,
            showSelectionTracker = true,
            showLowestAndHighestValues = true,
            isTouchEnabled = true,
            animateX = true
        )
        /**
         * Same display mode with tracking, extreme labels, touch and animation all off, giving a
         * static chart.
         */
        val MINIMAL = ChartConfig(
            displayMode = ChartDisplayMode.PRICE_CHANGE,
            showSelectionTracker = false,
            showLowestAndHighestValues = false,
            isTouchEnabled = false,
            animateX = false
        )
    }
}
