package app.pendingorders

import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The list state for one batch of orders: each order mapped to its row, loading ended; a failed
 * batch or a failed mapping leaves the list null.
 */
internal suspend fun PendingOrdersListViewState.Companion.of(
    orders: Result<List<OrdersDTO.OrderDTO>>,
    viewModel: PendingOrdersListViewModel,
): PendingOrdersListViewState {
    var rows: Result<List<PendingOrderViewState>>? = null
    val pendingOrders = orders.getOrNull()
    if (pendingOrders != null) {
        coroutineScope {
            PendingLimitOrdersCollector(FlowCollector { rows = it }, pendingOrders, viewModel).collect(this)
        }
    }
    return PendingOrdersListViewState(isLoading = false, pendingOrders = rows?.getOrNull())
}
