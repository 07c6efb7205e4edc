/*
 * Callable handed to the filter UI: for each chosen filter, it first tells the view model, then
 * hides the bottom sheet, then refreshes the paged list.
 */
package accountactivity.ui

import activity.Filter
import activity.ListItem
import androidx.paging.compose.LazyPagingItems
import app.ui.components.BottomSheetState
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FilterSelectedHandler(
    private val viewModel: AccountActivityListViewModel,
    private val scope: CoroutineScope,
    private val state: LazyPagingItems<ListItem>,
    private val presenter: BottomSheetState
) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        viewModel.onEvent(ActivityListViewEvent.ApplyFilterViewEvent(filter))
        // Because hide() suspends, it runs in a launched coroutine, so invoke moves on to refresh
        // without waiting for the sheet.
        scope.launch { AccountActivityRefreshEffect(presenter) }
        state.refresh()
    }
}
