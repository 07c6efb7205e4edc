/*
 * Holds a price move's formatted difference and percentage, together with a direction flag.
 */
package app.assetdetails

data class PricePerformanceViewState(
    val priceDifference: String,
    val percentageDifference: String,
    val isUp: Boolean,
) {
    companion object {
        /**
         * EMPTY is one shared instance with blank text and isUp set to false.
         */
        val EMPTY: PricePerformanceViewState =
            PricePerformanceViewState(
                priceDifference = "",
                percentageDifference = "",
                isUp = false,
            )
    }
}
