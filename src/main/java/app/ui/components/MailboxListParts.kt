package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/** A top bar with a plain text title and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithProgress(title: String, onBack: () -> Unit) =
    TopBarWithProgress(title = { Text(text = title) }, navigateUp = onBack, scrollBehavior = null)

/**
 * A paged list with [emptyContentCopy] when empty (tapping it runs [backToWatchlist]),
 * [errorRetry] when the first load fails, and [headerTitle] below the rows when a later page fails.
 */
@Composable
fun <T : Any> pagingList(
    contentPadding: PaddingValues,
    items: LazyPagingItems<T>,
    listState: LazyListState,
    listItem: @Composable (item: T, index: Int) -> Unit,
    @StringRes headerTitle: Int,
    @StringRes emptyContentCopy: Int,
    backToWatchlist: () -> Unit,
    errorRetry: @Composable () -> Unit
) = pagingList(
    contentPadding = contentPadding,
    pagingItems = items,
    listState = listState,
    listItemBuilder = listItem,
    emptyContent = { Text(text = stringResource(emptyContentCopy), modifier = Modifier.clickable(onClick = backToWatchlist)) },
    header = {},
    errorContent = errorRetry,
    footer = { if (items.loadState.append is LoadState.Error) showTitle(headerTitle) }
)
