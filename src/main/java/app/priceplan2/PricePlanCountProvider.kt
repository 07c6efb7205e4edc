package app.priceplan2

/**
 * Returns the total number of pages currently in the carousel.
 */
internal class PricePlanCountProvider(
    private val pricePlans: List<PricePlanTileViewState>,
) : () -> Int {
    /**
     * Follows the captured list; an empty list gives zero pages.
     */
    override fun invoke() = pricePlans.size
}
