package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * A paging list whose item and error views come from factories, with an empty message and a
 * message shown below the items when loading more fails.
 */
@Composable
fun <T : Any> pagingList(
    items: LazyPagingItems<T>,
    loadingContent: () -> @Composable (T, Int) -> Unit,
    emptyContent: () -> @Composable () -> Unit,
    @StringRes emptyMessage: Int,
    @StringRes errorMessage: Int,
    placeholder: @Composable () -> Unit,
) = pagingList(
    pagingItems = items,
    listItemBuilder = loadingContent(),
    emptyContent = { showTitle(emptyMessage) },
    header = placeholder,
    errorContent = emptyContent(),
    footer = { if (items.loadState.append is LoadState.Error) showTitle(errorMessage) },
)
