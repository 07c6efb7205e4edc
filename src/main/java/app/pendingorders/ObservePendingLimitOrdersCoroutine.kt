/*
 * Sets the list to loading only while no pending orders are held yet, so a list that is already
 * loaded keeps its current flag.
 */
package app.pendingorders

import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListEvent
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel

private suspend fun PendingOrdersListViewModel.observePendingLimitOrders(
    event: PendingOrdersListEvent
) {
    if ((uiState.value as PendingOrdersListViewState).pendingOrders == null) {
        // The reducer keeps state.pendingOrders as it is and changes only isLoading.
        setState<PendingOrdersListViewState> { state ->
            PendingOrdersListViewState(
                pendingOrders = state.pendingOrders,
                isLoading = true
            )
        }
    }
}
