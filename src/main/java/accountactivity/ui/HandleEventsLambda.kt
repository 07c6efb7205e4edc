/*
 * Stores an ApplyFilterViewEvent's filter in the view model's filter selection state; any other
 * event type fails the cast and throws.
 */
package accountactivity.ui

import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel

class HandleEventsLambda(val viewModel: AccountActivityListViewModel, val event: ActivityListViewEvent) {
    suspend operator fun invoke() {
        viewModel.filterSelectionState.value = (event as ActivityListViewEvent.ApplyFilterViewEvent).filter
    }
}
