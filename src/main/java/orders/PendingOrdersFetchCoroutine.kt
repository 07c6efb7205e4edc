/*
 * Fetches an account's pending orders. Without refresh it calls getOrders with "limit" and the
 * PENDING status; with refresh it calls getPendingOrders. Request errors propagate to the caller.
 */
package orders

import app.model.OrderStatus
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO

internal suspend fun fetchPendingOrders(
    refresh: Boolean,
    ordersRepository: OrdersRepository,
    accountId: String
): List<OrderDTO> {

    val response = if (refresh.not()) {
        ordersRepository.sinatraApi.getOrders(accountId, "limit", OrderStatus.PENDING.toString())
    } else {
        ordersRepository.sinatraApi.getPendingOrders(accountId)
    }

    return response.items
}
