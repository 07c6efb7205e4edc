/*
 * Turns a flow of product status results into a flow of pending order lists for the product
 * filter. Each collect call collects the upstream flow again.
 */
package app.pendingorders

import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import invest.product.ProductStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each product status result to the pending orders it carries; failures pass through.
internal class PendingOrdersFilterFlow(
    private val upstreamFlow: Flow<Result<ProductStatus>>
) : Flow<Result<List<OrdersDTO.OrderDTO>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<OrdersDTO.OrderDTO>>>) {
        upstreamFlow.collect(object : FlowCollector<Result<ProductStatus>> {
            override suspend fun emit(value: Result<ProductStatus>) {
                // Result.map leaves a failure unchanged and reads pendingOrders only on success,
                // so each upstream value gives exactly one emission.
                collector.emit(value.map { it.pendingOrders })
            }
        })
    }
}
