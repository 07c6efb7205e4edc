/*
 * Stores the latest list event in filterState and replaces any earlier event; this function does
 * nothing else.
 */
package app.pendingorders

import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListEvent
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel

private suspend fun PendingOrdersListViewModel.handleEvents(event: PendingOrdersListEvent) {
    filterState.value = event
}
