/*
 * A generic paged LazyColumn. It draws each item and requests the next page from inside item
 * composition when an index nears the end. It also adds one trailing row for loading or empty
 * content. A derived state tracks which items are visible, and a LaunchedEffect passes them to
 * onItemsChanged.
 */
package discover.category

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T> PagedLazyList(
    modifier: Modifier = Modifier,
    items: List<T>,
    isLoading: Boolean,
    isEmptyContent: Boolean,
    hasError: Boolean,
    pageSize: Int = 25,
    itemKey: ((Int, T) -> Any)? = null,
    onLoadMore: () -> Unit = {},
    onItemsChanged: (List<T>) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (reverseLayout) Arrangement.Bottom else Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    emptyContent: @Composable (LazyItemScope.() -> Unit) = ComposableLambdas.emptyStateContent,
    loadingContent: @Composable (LazyItemScope.() -> Unit) = ComposableLambdas.loadingContent,
    itemContent: @Composable LazyItemScope.(Int, T) -> Unit,
) {
    val listState = rememberLazyListState()
    // Visible items are only reported once scrolling has stopped
    val visibleItemsState = remember(items) {
        derivedStateOf {
            if (listState.isScrollInProgress) {
                emptyList()
            } else {
                val layoutInfo = listState.layoutInfo
                layoutInfo.visibleItemsInfo.mapNotNull { itemInfo ->
                    items.getOrNull(itemInfo.index)
                }
            }
        }
    }

    // Runs again only when the visible list changes by equality, so an unchanged set of visible
    // items does not repeat the callback.
    LaunchedEffect(visibleItemsState.value) {
        onItemsChanged(visibleItemsState.value)
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
    ) {
        // With no itemKey, LazyColumn uses position-based keys.
        itemsIndexed(
            items = items,
            key = itemKey,
        ) { index, pagedItem ->
            val isLoadedFully = !isLoading && !isEmptyContent && !hasError
            // Request the next page once the list gets within a page of its end
            val needPagedItem = index + pageSize >= items.lastIndex
            // Example: 100 items give lastIndex 99, so with pageSize 25 every item from index 74
            // on qualifies. onLoadMore can therefore run once for each such item composed, until
            // isLoading turns true. An empty list or a null last element blocks the call.
            if (needPagedItem && isLoadedFully && items.lastOrNull() != null) {
                onLoadMore()
            }
            // A null entry keeps its index but draws nothing.
            if (pagedItem != null) {
                itemContent(index, pagedItem)
            }
        }

        // When loading and an error hold together, the loader is skipped, and only isEmptyContent
        // decides whether emptyContent shows.
        item {
            if (isLoading && !hasError) {
                loadingContent()
            } else if (isEmptyContent) {
                emptyContent()
            }
        }
    }
}
