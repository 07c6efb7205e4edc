/*
 * Builds the account activity screen: a paged list of activity entries under a top bar, plus a
 * bottom sheet that starts hidden. The view model's activity flow is collected once into
 * LazyPagingItems, and both the sheet content and the list use that one object. One coroutine
 * scope and one sheet state are shared by the sheet and the top bar's action button, which opens
 * the sheet. The list status helper hands the paged items to a generic paging list, and the header
 * composable draws a month label.
 */
package accountactivity.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import app.ui.components.BottomSheet
import app.ui.components.rememberBottomSheetState
import app.ui.components.pagingList
import app.ui.components.SmallTopBar
import androidx.compose.material3.Scaffold as TopBarWithProgress
import kotlinx.coroutines.launch
import activity.ListItem
import modifiers.screenContainer as applyScreenDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityListScreen(openActivityDetails: (String) -> Unit, navigateUp: () -> Unit) {
    val model: AccountActivityListViewModel = hiltViewModel()
    // Collected here rather than in each child, so the sheet and the list read the same paging
    // state.
    val pagingItems = model.activities.collectAsLazyPagingItems()
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet move straight between hidden and fully expanded, with
    // no half-open stop.
    val sheetState = rememberBottomSheetState(skipPartiallyExpanded = true, initialValue = SheetValue.Hidden)
    BottomSheet(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        bottomSheetContent = {
            AccountActivityListContent(model, coroutineScope, pagingItems, sheetState)
        }
    )
    TopBarWithProgress(
        modifier = Modifier.fillMaxSize().applyScreenDefaults(),
        topBar = {
            TopBar(
                navigateUp = navigateUp,
                onActionClick = {
                    coroutineScope.launch {
                        // Showing the sheet is run in a coroutine because the click callback is
                        // not one; the remembered scope is cancelled when the screen leaves
                        // composition.
                        sheetState.show()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(),
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding)
            ) {
                // The Scaffold padding applied above keeps the list clear of the top bar.
                ActivityListStatus(pagingItems, openActivityDetails)
            }
        },
    )
}

@Composable
fun ActivityListStatus(items: LazyPagingItems<ListItem>, openDetails: (String) -> Unit) {
    // The loadingContent slot gets a renderer that builds ActivityListItemsContent for these items
    // and calls it with each item and index; emptyContent gets the error state for the same items;
    // the placeholder draws nothing.
    pagingList(
        items = items,
        loadingContent = {
            { item, index -> ActivityListItemsContent(items, openDetails)(item, index) }
        },
        emptyContent = {
            { ErrorStateContent(items)() }
        },
        emptyMessage = R.string.activity_no_activity,
        errorMessage = R.string.activity_error_loading_more_messages,
        placeholder = TopAppBarComposables.placeholderComposable
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBar(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    onActionClick: () -> Unit,
    colors: TopAppBarColors,
) {
    // The filter icon is the only action, and the caller decides what a tap does; on this screen
    // it shows the bottom sheet.
    SmallTopBar(
        modifier = modifier,
        title = stringResource(R.string.activity_title),
        navigateUp = navigateUp,
        actions = {
            IconButton(
                onClick = onActionClick,
                content = TopAppBarComposables.filterIconComposable,
            )
        },
        colors = colors,
    )
}

@Composable
internal fun ActivityItemHeader(header: ListItem.Header) {
    // Pads the month label 8 dp at each side and 16 dp above and below.
    Box(
        modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
    ) {
        Text(
            text = header.month,
            style = MaterialTheme.typography.h6
        )
    }
}
