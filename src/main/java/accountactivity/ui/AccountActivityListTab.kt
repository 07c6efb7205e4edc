/*
 * Composables for an account's activity tab, showing a paged list of date headers and activity
 * rows with pull-to-refresh, a filter bar laid over the top of the list, and a filters bottom
 * sheet. AccountActivityListTab collects the view model's paging flow once and tells the model
 * whenever the account changes. It passes the same LazyPagingItems and one LazyListState to
 * ActivityList and FilterButton. FilterButton labels itself from whichever item is first visible
 * in that list, and its click opens the sheet. Applying filters in the sheet sends an event to the
 * model, reloads the paged items and hides the sheet.
 */
package accountactivity.ui

import activity.ListItem as ActivityListItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import app.ui.components.BottomSheet as BottomSheetLayout
import app.ui.components.rememberBottomSheetState as rememberBottomSheetLayoutState
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import com.bralatro.mobile.android.invest.presentation.features.activity.list.filters.ActivityFiltersSheet
import common.Label
import presentation.util.formatDate
import common.handleLoadState
import common.hasError
import common.isLoading
import common.toErrorMessage
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountActivityListTab(
    accountId : String,
    model: AccountActivityListViewModel = hiltViewModel(),
    openActivityDetails: (String) -> Unit) {

    // This single LazyPagingItems instance backs the list, so calling refresh() on it from the
    // sheet reloads exactly what the list shows.
    val activities = model.activities.collectAsLazyPagingItems()
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden and is opened only from the filter button's click.
    val sheetState = rememberBottomSheetLayoutState(
        skipPartiallyExpanded = true,
        initialValue = SheetValue.Hidden
    )
    // Keyed on accountId, so AccountChanged is sent on first composition and again each time a
    // different account is passed; recompositions with the same id send nothing.
    LaunchedEffect(key1 = accountId) {
        model.onEvent(ActivityListViewEvent.AccountChanged(accountId))
    }

    BottomSheetLayout(
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        dragHandle = null
    ) {
        // The filter event is sent before activities.refresh(), so the reload is requested after
        // the model has received the new filters. Showing and hiding are launched in
        // coroutineScope because these plain callbacks cannot run coroutine work themselves.
        ActivityFiltersSheet(
            onClose = {
                coroutineScope.launch {
                    sheetState.hide()
                }
            },
            onApply = { filters ->
                model.onEvent(ActivityListViewEvent.ApplyFilterViewEvent(filters))
                activities.refresh()
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
        )
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        // One scroll state is shared by the list and the filter bar. It is passed as a lambda so
        // each child reads it only where it is used.
        val listState = rememberLazyListState()
        ActivityList(
            modifier = Modifier.fillMaxWidth(),
            listState = { listState },
            activities = activities,
            openActivityDetails = openActivityDetails
        )
        // The filter button is only offered once the list has loaded without errors
        if (!activities.isLoading() && !activities.hasError()) {
            FilterButton(
                modifier = Modifier.align(Alignment.TopEnd),
                listState = { listState },
                onClick = {
                    coroutineScope.launch {
                        sheetState.show()
                    }
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActivityList(
    modifier: Modifier = Modifier,
    listState: () -> LazyListState,
    activities: LazyPagingItems<ActivityListItem>,
    openActivityDetails: (String) -> Unit
) {
    val context = LocalContext.current
    // True only while a full refresh is loading, so appending further pages does not show the pull
    // indicator.
    val refreshing = activities.loadState.refresh == LoadState.Loading
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = { activities.refresh() })
    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // The item itself is used as its content type, which lets FilterButton read it back
            // from the visible item info. Items that are not Header or Item, such as null
            // placeholders, render nothing.
            items(
                count = activities.itemCount,
                contentType = activities.itemContentType { it }
            ) { index ->
                when (val item = activities[index]) {
                    is ActivityListItem.Header -> ActivityListHeader(text = item.title)
                    is ActivityListItem.Item -> AccountActivityRow(
                        activity = item.activity,
                        onClick = openActivityDetails
                    )
                    else -> Unit
                }
            }
            // The empty-state item or the error item with a retry button is appended after the
            // rows, depending on the paging load state.
            activities.handleLoadState(
                onEmpty = { item { EmptyActivityList() } },
                errorMessage = { error -> error.toErrorMessage(context) },
                onError = { message ->
                    item {
                        LoadingError(
                            modifier = Modifier.fillMaxWidth(),
                            message = message,
                            onRetry = { activities.retry() }
                        )
                    }
                }
            )
            // The spinner is added as the last item while loading, so it appears below any rows
            // already shown.
            if (activities.isLoading()) {
                item { LoadingIndicator() }
            }
        }
        // The indicator is pushed down 24dp under the same condition that shows the filter bar, so
        // it clears the bar. Otherwise it sits 4dp from the top.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier
                .padding(top = (if (!activities.isLoading() && !activities.hasError()) 24 else 4).dp)
                .align(Alignment.TopCenter)
        )
    }
}

@Composable
fun FilterButton(
    modifier: Modifier = Modifier,
    listState: () -> LazyListState,
    onClick: () -> Unit) {

    // Holds the last non-blank label, starting empty, so the bar keeps showing a label when the
    // first visible item yields none.
    var selectedFilter by remember { mutableStateOf("") }
    // Label of the first visible list item
    val firstVisibleLabel by remember {
        // Reads the first visible item's content type. A header gives its title and a row gives
        // its formatted date. Spinner, error or empty items have other content types and give
        // null. Because of derivedStateOf, readers recompose only when the resulting label
        // changes, not on every scroll frame.
        derivedStateOf {
            when (val item = listState().layoutInfo.visibleItemsInfo.firstOrNull()?.contentType) {
                is ActivityListItem.Header -> item.title
                is ActivityListItem.Item -> formatDate(item.activity.date)
                else -> null
            }
        }
    }
    // Example: scrolling from a header titled with a month onto the loading spinner gives null, so
    // the month label stays.
    if (!firstVisibleLabel.isNullOrBlank()) {
        selectedFilter = firstVisibleLabel ?: ""
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.primary)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(
            text = selectedFilter,
            modifier = Modifier.padding(start = 16.dp)
        ) {}
        // The 12dp end padding lies outside the clickable area, and the inner 4dp padding widens
        // the touch target around the text and icon.
        Row(
            modifier = Modifier
                .padding(end = 12.dp)
                .clickable(role = Role.Button, onClick = onClick)
                .padding(4.dp)
        ) {
            Text(
                text = stringResource(R.string.activity_filters_title),
                modifier = Modifier.padding(end = 4.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )
            // The icon has no content description because the text beside it already names the
            // action.
            Icon(
                painter = painterResource(id = R.drawable.ic_filter),
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}

@Composable
fun ActivityListHeader(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.subtitle2
    )
}
