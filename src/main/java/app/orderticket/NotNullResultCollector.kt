/*
 * Forwards only successful Result values to the wrapped collector. Failures are silently dropped,
 * so downstream sees neither an error nor an emission for them.
 */
package app.orderticket

import invest.product.Product
import invest.product.ProductStatus
import kotlinx.coroutines.flow.FlowCollector

internal class NotNullResultCollector(
    private val collector: FlowCollector<Pair<Product, ProductStatus>>,
) : FlowCollector<Result<Pair<Product, ProductStatus>>> {
    override suspend fun emit(value: Result<Pair<Product, ProductStatus>>) {
        val result = value.getOrNull() ?: return
        collector.emit(result)
    }
}
