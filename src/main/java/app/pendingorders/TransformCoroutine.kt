/*
 * Converts each upstream result of raw order lists into view-state results, one upstream value at
 * a time. Successes go to PendingLimitOrdersCollector, and a failure becomes one new failure
 * result that drops the original exception.
 */
package app.pendingorders

import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend fun transformPendingOrders(
    upstreamFlow: Flow<Result<List<OrdersDTO.OrderDTO>>>,
    collector: FlowCollector<Result<List<PendingOrderViewState>>>,
    viewModel: PendingOrdersListViewModel
) {
    upstreamFlow.collect(object : FlowCollector<Result<List<OrdersDTO.OrderDTO>>> {
        override suspend fun emit(value: Result<List<OrdersDTO.OrderDTO>>) {
            // getOrNull returns null only for a failure, because the list type itself is
            // non-nullable.
            val pendingOrders = value.getOrNull()
            if (pendingOrders != null) {
                // coroutineScope waits for every child started by the collector before emit
                // returns, which holds back the next upstream value until then.
                coroutineScope { PendingLimitOrdersCollector(collector, pendingOrders, viewModel).collect(this) }
            } else {
                // A failed upstream result is reported as a missing list
                collector.emit(
                    Result.failure(
                        IllegalStateException("Pending orders list not available")
                    )
                )
            }
        }
    })
}
