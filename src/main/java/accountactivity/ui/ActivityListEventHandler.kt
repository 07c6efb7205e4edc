/*
 * Applies a chosen filter to the activity list. It sends the filter to the view model as an
 * apply-filter event, hides the bottom sheet in a coroutine, then refreshes the paged list.
 */
package accountactivity.ui

import activity.Filter
import activity.ListItem
import app.ui.components.BottomSheetState
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.paging.compose.LazyPagingItems

internal class ActivityListEventHandler(
    private val viewModel: AccountActivityListViewModel,
    private val scope: CoroutineScope,
    private val listCallback: LazyPagingItems<ListItem>,
    private val sheetState: BottomSheetState
) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        viewModel.setEvent(ActivityListViewEvent.ApplyFilterViewEvent(filter))
        // Hiding suspends, so it runs in a launched coroutine and the refresh below starts without
        // waiting for the sheet to close.
        scope.launch {
            sheetState.hide()
        }
        listCallback.refresh()
    }
}
