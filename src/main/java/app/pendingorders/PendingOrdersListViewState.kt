package app.pendingorders

import app.presentation.core.ViewState

data class PendingOrdersListViewState(
    val isLoading: Boolean,
    val pendingOrders: List<PendingOrderViewState>?,
) : ViewState {
    companion object {
        /**
         * Starting state: still loading, with pendingOrders null rather than an empty loaded list.
         */
        val EMPTY = PendingOrdersListViewState(isLoading = true, pendingOrders = null)
    }
}
