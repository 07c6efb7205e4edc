/*
 * Picks the source of pending orders for a list event and relays all of that source's results into
 * the upstream collector.
 */
package app.pendingorders

import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListEvent
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun PendingOrdersListViewModel.flatMapLatest(
    upstreamCollector: FlowCollector<Result<List<OrdersDTO.OrderDTO>>>,
    event: PendingOrdersListEvent
) {
    // Account filters read the store directly, while product filters wrap the product status flow
    // so that only its pending orders come through.
    val flow = when (event) {
        is PendingOrdersListEvent.FilterByAccount -> ordersStore.getPendingOrders(event.accountId)
        is PendingOrdersListEvent.FilterByProduct -> PendingOrdersFilterFlow(
            orderRepository.productStatusFlow(
                event.productId,
                null
            )
        )
    }
    // Suspends until the chosen flow completes and forwards its results in their original order.
    upstreamCollector.emitAll(flow)
}
