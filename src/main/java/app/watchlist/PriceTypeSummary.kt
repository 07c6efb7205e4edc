/*
 * Summarises the price types of the currently loaded watchlist items as one PriceType.
 */
package app.watchlist

import androidx.paging.compose.LazyPagingItems
import link.PriceType

internal class PriceTypeSummary(
    private val state: LazyPagingItems<WatchlistProductViewState>
) : () -> PriceType {
    override fun invoke(): PriceType {
        val priceTypes = state.itemSnapshotList.items.map { it.priceType }
        // An empty snapshot counts as all delayed and returns DELAYED.
        val allDelayed = priceTypes.isEmpty() || priceTypes.all { it == PriceType.DELAYED }
        if (allDelayed) {
            return PriceType.DELAYED
        }

        val allLive = priceTypes.isEmpty() || priceTypes.all { it == PriceType.LIVE }
        return if (allLive) {
            PriceType.LIVE
        } else PriceType.MIXED
    }
}
