/*
 * A cold Flow that, on each collect, collects the source through NotNullResultCollector, so only
 * successful product/status pairs reach the collector, in source order.
 */
package app.orderticket

import invest.product.Product
import invest.product.ProductStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullResultFlow(
    val source: Flow<Result<Pair<Product, ProductStatus>>>,
) : Flow<Pair<Product, ProductStatus>> {
    override suspend fun collect(collector: FlowCollector<Pair<Product, ProductStatus>>) {
        source.collect(NotNullResultCollector(collector))
    }
}
