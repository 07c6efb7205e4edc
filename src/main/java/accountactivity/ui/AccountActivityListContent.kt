/*
 * Renders the activity filters and wires their two callbacks: a retry hides the bottom sheet,
 * while choosing a filter goes through FilterSelectedHandler, which sends the filter to the view
 * model, hides the sheet and refreshes the paged list.
 */
package accountactivity.ui

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import activity.ListItem
import app.ui.components.BottomSheetState
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import com.bralatro.mobile.android.invest.presentation.features.activity.list.filters.AccountActivityFilters
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AccountActivityListContent(
    viewModel: AccountActivityListViewModel,
    scope: CoroutineScope,
    state: LazyPagingItems<ListItem>,
    presenter: BottomSheetState
    ) {
    AccountActivityFilters(
        onRetryClicked = LaunchRetryEffectLambda(scope, presenter),
        applyFilter = FilterSelectedHandler(viewModel, scope, state, presenter)
    )
}
