/*
 * Tells whether LazyPagingItems is refreshing or appending, by checking that load state for
 * Loading.
 */
package presentation.util

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

internal fun <T : Any> LazyPagingItems<T>.isRefreshing() = loadState.refresh is LoadState.Loading

internal fun <T : Any> LazyPagingItems<T>.isAppending() = loadState.append is LoadState.Loading
