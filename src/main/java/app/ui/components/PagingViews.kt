/*
 * Composes a paged list with pull-to-refresh. pagingList reads the refresh load state to drive the
 * pull indicator. A pull gesture and the default error content both call refresh on the paging
 * items. ErrorPageLazyContent builds the list body from the item builder, the current context and
 * the header, empty, error and footer slots. showTitle is the default header and retryButton is
 * the default error content.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.ExperimentalMaterial3Api

@Composable
fun showTitle(title: Int?) {
    // A null title renders no header at all; otherwise the string resource id is resolved and
    // shown.
    title?.let {
        ContentContainer(
            modifier = Modifier.padding(PaddingValues(horizontal = 8.dp))
        ) {
            Text(
                text = stringResource(it),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Composable
fun <T : Any> retryButton(pagingItems: LazyPagingItems<T>) {
    // Retry reloads from the start, the same path that pull-to-refresh takes.
    ErrorWithRetry(
        modifier = Modifier.fillMaxSize(),
        onRetry = { pagingItems.refresh() }
    )
}

/**
 * A paging list with pull to refresh.
 *
 * @param modifier Modifier for the list.
 * @param pagingItems The paging items.
 * @param listState The state of the list.
 * @param listItemBuilder The content of each item.
 * @param title The title shown by the default header.
 * @param contentPadding The padding of the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : Any> pagingList(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    pagingItems: LazyPagingItems<T>,
    listState: LazyListState = rememberLazyListState(),
    listItemBuilder: @Composable (item: T, index: Int) -> Unit,
    initialIndex: Int? = null,
    title: Int? = null,
    emptyContent: @Composable () -> Unit = { },
    header: @Composable () -> Unit = { showTitle(title) },
    errorContent: @Composable () -> Unit = { retryButton(pagingItems) },
    footer: @Composable (() -> Unit)? = null
) {
    // The context is read here, during composition, because the LazyColumn content builder is not
    // a composable scope and cannot read LocalContext.
    val context = LocalContext.current
    // Only the refresh load state counts, so loading for append or prepend does not show the pull
    // indicator.
    val isRefreshing = pagingItems.loadState.refresh == LoadState.Loading
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            pagingItems.refresh()
        }
    ) {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
            content = ErrorPageLazyContent(
                items = pagingItems,
                itemContent = listItemBuilder,
                header = header,
                emptyContent = emptyContent,
                initialIndex = initialIndex,
                context = context,
                errorContent = errorContent,
                footer = footer,
            )
        )
    }
}
