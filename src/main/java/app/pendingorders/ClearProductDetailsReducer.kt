/*
 * Builds a new state that clears pendingOrders to null and keeps the current isLoading flag.
 */
package app.pendingorders

internal object ClearProductDetailsReducer : (PendingOrdersListViewState) -> PendingOrdersListViewState {
    override fun invoke(state: PendingOrdersListViewState): PendingOrdersListViewState {
        return PendingOrdersListViewState(pendingOrders = null, isLoading = state.isLoading)
    }
}
