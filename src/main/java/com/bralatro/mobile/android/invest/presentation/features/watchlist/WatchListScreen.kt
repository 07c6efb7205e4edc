/*
 * Shows a paged watchlist of products with swipe-to-remove rows, and keeps the list's scroll
 * position across pause, resume and disposal. WatchListScreen gets the view model, collects its
 * paged products and UI state, and turns each UI callback into a WatchlistAction sent through
 * onEvent. WatchListScaffold and WatchListContent draw the list and report back to the view model:
 * visibility when items appear, visible items for price updates, and scroll index and offset. The
 * view model sends those values back through viewState for restoring the position.
 * ConfigureSideEffects refreshes the paging data whenever the view model's side-effect flow emits.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import designsystem.Container
import app.ui.components.ListPosition as ListItemStyle
import app.ui.components.pagingList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import swipe.SwipeDirection
import swipe.SwipeableItem
import app.presentation.core.ObserveLifeCycle
import app.watchlist.SentinelValue
import app.watchlist.WatchlistProductViewState
import app.watchlist.WatchlistViewState

@Composable
fun WatchListScreen(
    openAssetDetails: (String) -> Unit,
) {

    val viewModel = hiltViewModel<WatchlistViewModel>()
    viewModel.ObserveLifeCycle()
    val pagingItems = viewModel.products.collectAsLazyPagingItems()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()

    // The refresh is launched in a scope tied to this composition, so the coroutine is cancelled
    // when the screen leaves composition.
    val retry: () -> Unit = { coroutineScope.launch { pagingItems.refresh() } }

    // Every emission triggers a refresh, whatever value it carries.
    ConfigureSideEffects(
        sideEffects = viewModel.sideEffects,
        onRetry = retry
    )

    WatchListScaffold(
        viewState = uiState,
        pagingItems = pagingItems,
        onAssetClick = openAssetDetails,
        onSearchQueryChange = {
            viewModel.onEvent(WatchlistAction.RemoveProductFromWatchlist(it))
        },
        onItemsChange = {
            viewModel.onEvent(WatchlistAction.UpdateWatchlistPrices(it))
        },
        onVisibleRangeChange = { index, offset ->
            viewModel.onEvent(WatchlistAction.SaveListState(index, offset))
        },
        onItemAction = {
            viewModel.onEvent(it)
        }
    )
}

/**
 * Wraps the content in a full-screen Scaffold with an empty top bar and passes the Scaffold's
 * inner padding down.
 */
@Composable
fun WatchListScaffold(
    viewState: WatchlistViewState,
    pagingItems: LazyPagingItems<WatchlistProductViewState>,
    onAssetClick: (String) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onItemsChange: (List<WatchlistProductViewState>) -> Unit,
    onVisibleRangeChange: (Int, Int) -> Unit,
    onItemAction: (WatchlistAction.UpdateListVisibility) -> Unit,
) = Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = {},
) { paddings ->
    WatchListContent(
        paddings = paddings,
        viewState = viewState,
        pagingItems = pagingItems,
        onAssetClick = onAssetClick,
        onSearchQueryChange = onSearchQueryChange,
        onItemsChange = onItemsChange,
        onVisibleRangeChange = onVisibleRangeChange,
        onItemAction = onItemAction
    )
}

@Composable
fun WatchListContent(
    paddings: PaddingValues,
    viewState: WatchlistViewState,
    pagingItems: LazyPagingItems<WatchlistProductViewState>,
    onAssetClick: (String) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onItemsChange: (List<WatchlistProductViewState>) -> Unit,
    onVisibleRangeChange: (Int, Int) -> Unit,
    onItemAction: (WatchlistAction.UpdateListVisibility) -> Unit,
) {
    // These values only set the start position on first composition, because rememberLazyListState
    // ignores later changes to them; the resume handler below does the later restores.
    val lazyListState = rememberLazyListState(
        viewState.firstVisibleItemIndex,
        viewState.firstVisibleItemOffset
    )
    val coroutineScope = rememberCoroutineScope()

    // derivedStateOf changes only when the result flips. For example, itemCount going from 0 to 20
    // turns it true once, and going from 20 to 40 changes nothing.
    val isRefreshList by remember {
        derivedStateOf { pagingItems.itemCount > 0 }
    }

    LaunchedEffect(isRefreshList) {
        // Runs for the first value, including false before any page loads, and again on each flip.
        onItemAction(WatchlistAction.UpdateListVisibility(isRefreshList))
    }

    // Scroll and dispose -> save current position
    // Resume -> set scroll on saved position
    LocalLifecycleObserver(
        onResume = {
            coroutineScope.launch {
                // Jumps back to the index and offset last saved in viewState.
                lazyListState.scrollToItem(
                    viewState.firstVisibleItemIndex,
                    viewState.firstVisibleItemOffset
                )
            }
        }
    )

    DisposableEffect(Unit) {
        // Saves the final position when the content leaves composition, so the view model keeps it
        // after the list state is gone.
        onDispose {
            onVisibleRangeChange(
                lazyListState.firstVisibleItemIndex,
                lazyListState.firstVisibleItemScrollOffset
            )
        }
    }

    // Saves the position whenever the user scrolls, so a resume restores where the list was left.
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits only when the pair actually changes, so a scroll within the same item
        // and offset sends nothing.
        snapshotFlow {
            lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset
        }.collect { (index, offset) -> onVisibleRangeChange(index, offset) }
    }

    val visibleItems by remember {
        derivedStateOf {
            // Maps visible list indices onto the loaded snapshot and drops nulls. Both
            // placeholders and out-of-range indices become null; for example, visible indices 3 to
            // 6 with a five-item snapshot give items 3 and 4.
            lazyListState.layoutInfo.visibleItemsInfo.mapNotNull {
                pagingItems.itemSnapshotList.getOrNull(it.index)
            }
        }
    }

    val isAppending by remember {
        // True only while a next-page load is running; this controls the footer progress bar.
        derivedStateOf { pagingItems.loadState.append is LoadState.Loading }
    }

    // Keyed on the list value, so onItemsChange fires again only when the visible products differ.
    LaunchedEffect(visibleItems) {
        onItemsChange(visibleItems)
    }

    // Nothing is drawn until the view model marks the list visible.
    if (viewState.isListVisible) {
        pagingList(
            modifier = Modifier.fillMaxSize(),
            paddings = PaddingValues(
                start = 0.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = paddings.calculateBottomPadding()
            ),
            items = pagingItems,
            listState = lazyListState,
            itemContent = { index, style ->
                pagingItems[index]?.let { product ->
                    SwipeableWatchListItem(
                        product = product,
                        style = style,
                        onSelect = onAssetClick,
                        onRemove = onSearchQueryChange
                    )
                }
            },
            errorMessage = R.string.watchlist_error_loading_more_items,
            loadingContent = {
                CircularProgressIndicator()
            },
            onError = {
                ListBottomSpacer()
            },
            retryContent = {
                IconButton(onClick = { pagingItems.retry() }) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                }
            },
            footerContent = {
                if (isAppending) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            },
        )
    }
}

@Composable
fun ConfigureSideEffects(sideEffects: Flow<SentinelValue>, onRetry: () -> Unit) {
    // Collection starts once and lasts for this composable's lifetime; each emitted value is
    // ignored.
    LaunchedEffect(Unit) {
        sideEffects
            .collect { onRetry() }
    }
}

@Composable
fun ListBottomSpacer() = Container(
    modifier = Modifier
        .padding(
            start = 16.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 16.dp
        ),
) {}

@Composable
fun SwipeableWatchListItem(
    product: WatchlistProductViewState,
    style: ListItemStyle,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
) = SwipeableItem(
    modifier = Modifier.fillMaxWidth(),
    onClick = { onSelect(product.productId) },
    onDelete = { onRemove(product.productId) },
    swipeDirections = setOf(SwipeDirection.EndToStart),
    contentModifier = Modifier.padding(vertical = 1.dp),
    backgroundColor = MaterialTheme.colors.background,
    dismissContent = {
        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
    },
) {
    WatchlistProductItem(product = product, style = style)
}
