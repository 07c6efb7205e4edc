/*
 * Helpers that read a LazyPagingItems' load states to choose a UI branch: loading, error, empty,
 * end of list, or a result for each append. Each helper tests refresh, prepend and append in a
 * fixed order, so the first matching condition wins.
 */
package presentation.util

import java.util.concurrent.CancellationException
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

internal fun <T : Any> LazyPagingItems<T>.hasAnyError() =
    loadState.refresh is LoadState.Error || loadState.prepend is LoadState.Error || loadState.append is LoadState.Error

internal fun <T : Any> LazyPagingItems<T>.hasSuccess() =
    loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading

internal fun <T : Any> LazyPagingItems<T>.handleResult(
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    onInitialError: () -> Unit
) = when {
    // Order matters: a failed refresh is reported before any append state is checked.
    loadState.refresh is LoadState.Error -> onInitialError()
    loadState.append is LoadState.Loading -> onSuccess()
    // Append errors caused by cancellation are excluded, so a cancelled page load does not call
    // onFailure.
    loadState.append is LoadState.Error && (loadState.append as? LoadState.Error)?.error?.let { it is CancellationException } != true -> onFailure()
    else -> Unit
}

/**
 * Any position at or beyond itemCount gives null; reading from itemSnapshotList does not trigger a
 * page load.
 */
internal fun <T : Any> LazyPagingItems<T>.getItemAt(position: Int): T? =
    if (position < itemCount) itemSnapshotList.get(position) else null

/**
 * Empty only when refresh has finished, append has reached the end of pagination and no items
 * arrived, so an unfinished load never shows the empty state.
 */
internal fun <T : Any> LazyPagingItems<T>.isEmptyLoaded() =
    loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && itemCount == 0

/** Runs the first matching branch: loading, then an error, then an empty loaded list. */
internal fun <T : Any> handleLoadStates(items: LazyPagingItems<T>, onLoading: () -> Unit, onError: () -> Unit, onEmpty: () -> Unit) =
    when {
        items.loadState.refresh is LoadState.Loading || items.loadState.append is LoadState.Loading -> onLoading()
        items.hasAnyError() -> onError()
        items.isEmptyLoaded() -> onEmpty()
        else -> Unit
    }

/**
 * Needs at least one item, so an empty list is not treated as having reached its end.
 */
internal fun <T : Any> isEndReached(items: LazyPagingItems<T>) = items.loadState.append.endOfPaginationReached && items.itemCount > 0
