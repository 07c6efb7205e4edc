/*
 * Adapts a flow of order-list results into a flow of one order's results. Each collection collects
 * upstream anew through a fresh PendingOrderDetailsCollector, emitting once per upstream item.
 */
package orders

import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingOrderDetailsFlow(
    private val upstream: Flow<Result<List<OrderDTO>>>,
    private val orderId: String,
    private val accountId: String
) : Flow<Result<OrderDTO>> {
    override suspend fun collect(collector: FlowCollector<Result<OrderDTO>>) {
        upstream.collect(PendingOrderDetailsCollector<OrderDTO>(collector, orderId, accountId))
    }
}
