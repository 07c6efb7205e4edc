package app.orderticket

import invest.product.ProductStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one Boolean result per upstream status, in the same order and coroutine.
 */
class MarketOpeningCollector(private val downstream: FlowCollector<Result<Boolean>>) : FlowCollector<Result<ProductStatus>> {
    override suspend fun emit(value: Result<ProductStatus>) {
        // Failures pass through unchanged; successes are reduced to the market-open flag.
        downstream.emit(value.map { productStatus -> productStatus.isMarketOpen })
    }
}
