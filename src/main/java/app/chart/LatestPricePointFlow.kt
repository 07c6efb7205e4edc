/*
 * Turns a stream of product-status results into a stream of their price data, wrapping the
 * downstream collector so each upstream item is mapped and forwarded as soon as it arrives.
 */
package app.chart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pricedata.PriceData
import invest.product.ProductStatus

class LatestPricePointFlow(private val upstream: Flow<Result<ProductStatus>>) :
    Flow<Result<PriceData>> {
    override suspend fun collect(collector: FlowCollector<Result<PriceData>>) {
        upstream.collect(LatestPricePointCollector(collector))
    }

    private class LatestPricePointCollector(private val collector: FlowCollector<Result<PriceData>>) :
        FlowCollector<Result<ProductStatus>> {
        override suspend fun emit(value: Result<ProductStatus>) {
            // A failure is passed on unchanged; only successes are mapped.
            collector.emit(value.map { it.price })
        }
    }
}
