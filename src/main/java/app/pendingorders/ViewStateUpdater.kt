package app.pendingorders

import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel

/**
 * Sets the view state of the [PendingOrdersListViewModel] to [PendingOrdersListViewState] with the
 * given list pending orders.
 */
internal class ViewStateUpdater(private val viewModel: PendingOrdersListViewModel) {

    /**
     * A failed result still ends loading, but pendingOrders is then null rather than a list.
     */
    suspend fun update(result: Result<List<PendingOrderViewState>>) {
        viewModel.setState {
            PendingOrdersListViewState(isLoading = false, pendingOrders = result.getOrNull())
        }
    }
}
