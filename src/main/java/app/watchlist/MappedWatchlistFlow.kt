/*
 * Turns a flow of watchlist product view states into a flow of price-update requests. Each request
 * keeps only the item's local id and product id. Collecting this flow collects the upstream
 * through a wrapping collector, which maps each list in order and passes it downstream.
 */
package app.watchlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import watchlist2.WatchlistProductPriceUpdate

internal class MappedWatchlistFlow(
    private val upstream: Flow<List<WatchlistProductViewState>>,
) : Flow<List<WatchlistProductPriceUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<WatchlistProductPriceUpdate>>) {
        upstream.collect(MappedWatchlistCollector(collector))
    }

    private class MappedWatchlistCollector(
        private val downstream: FlowCollector<List<WatchlistProductPriceUpdate>>,
    ) : FlowCollector<List<WatchlistProductViewState>> {
        /**
         * An empty list maps to an empty list and is still emitted.
         */
        override suspend fun emit(value: List<WatchlistProductViewState>) {
            downstream.emit(
                value
                    .map { item -> WatchlistProductPriceUpdate(localId = item.localId, productId = item.productId) },
            )
        }
    }
}
