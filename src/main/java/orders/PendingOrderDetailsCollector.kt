/*
 * Narrows each emitted list of orders to the one order with the given id and forwards the outcome
 * as a Result. An upstream failure or a missing order becomes a failed Result rather than an
 * exception.
 */
package orders

import android.content.res.Resources
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO
import kotlinx.coroutines.flow.FlowCollector

internal class PendingOrderDetailsCollector<T>(
    private val collector: FlowCollector<Result<OrderDTO>>,
    private val orderId: String,
    private val accountId: String
) : FlowCollector<Result<List<OrderDTO>>> {
    override suspend fun emit(value: Result<List<OrderDTO>>) =
        collector.emit(
            runCatching {
                // getOrThrow rethrows an upstream failure inside runCatching, so the same failure
                // is re-emitted; a list lacking the id yields a failure holding NotFoundException.
                find(value.getOrThrow(), orderId, accountId)
            }
        )

    /**
     * Returns the first order whose id matches; accountId only appears in the error message.
     */
    private fun find(orders: List<OrderDTO>, orderId: String, accountId: String): OrderDTO =
        orders.find { it.id == orderId } ?: throw Resources.NotFoundException("Order $orderId for account $accountId not found")
}
