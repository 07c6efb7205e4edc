package app.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import presentation.util.handleLoadStates
import presentation.util.isEndReached

/**
 * The rows of a paging list: the header in the first row's slot, the loaded items, then a loading,
 * error or empty row, and the footer once the last page is in.
 */
fun <T : Any> ErrorPageLazyContent(
    items: LazyPagingItems<T>,
    itemContent: @Composable (item: T, index: Int) -> Unit,
    header: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit,
    initialIndex: Int?,
    context: Context,
    errorContent: @Composable () -> Unit,
    footer: (@Composable () -> Unit)?,
): LazyListScope.() -> Unit = {
    items(count = items.itemCount) { index ->
        if (index == 0) {
            header()
        }
        items[index]?.let { itemContent(it, index) }
    }
    handleLoadStates(
        items,
        { item { CircularProgressIndicator() } },
        { item { errorContent() } },
        { item { emptyContent() } },
    )
    if (footer != null && isEndReached(items)) {
        item { footer() }
    }
}
