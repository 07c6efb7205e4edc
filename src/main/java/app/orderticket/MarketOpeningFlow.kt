/*
 * Adapts a flow of product-status results into market-open flags by collecting upstream through a
 * MarketOpeningCollector for each collector.
 */
package app.orderticket

import invest.product.ProductStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarketOpeningFlow(private val upstream: Flow<Result<ProductStatus>>) : Flow<Result<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Result<Boolean>>) {
        upstream.collect(MarketOpeningCollector(collector))
    }
}
