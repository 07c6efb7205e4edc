package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

/**
 * A paged list whose rows are built from their index and list position; the footer shows
 * [loadingContent] while the next page loads and [onError] with [errorMessage] and [retryContent]
 * when it failed, then [footerContent].
 */
@Composable
fun <T : Any> pagingList(
    modifier: Modifier = Modifier,
    paddings: PaddingValues,
    items: LazyPagingItems<T>,
    listState: LazyListState,
    itemContent: @Composable (index: Int, style: ListPosition) -> Unit,
    @StringRes errorMessage: Int,
    loadingContent: @Composable () -> Unit,
    onError: @Composable () -> Unit,
    retryContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
) = pagingList(
    modifier = modifier,
    contentPadding = paddings,
    pagingItems = items,
    listState = listState,
    listItemBuilder = { _, index -> itemContent(index, ListPosition.from(index, items.itemCount)) },
    errorContent = {
        Column {
            Text(stringResource(errorMessage))
            retryContent()
        }
    },
    footer = {
        when (items.loadState.append) {
            is LoadState.Loading -> loadingContent()
            is LoadState.Error -> {
                onError()
                Text(stringResource(errorMessage))
                retryContent()
            }
            else -> Unit
        }
        footerContent()
    },
)
