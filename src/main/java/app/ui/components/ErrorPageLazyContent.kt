/*
 * Adds a paged list to a LazyListScope: one lazy item per paging index, then the extra items
 * chosen by handleLoadStates, then a footer once isEndReached reports the end.
 */
package app.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import presentation.util.handleLoadStates
import presentation.util.isEndReached

fun <T : Any> LazyListScope.ErrorPageLazyContent(
    items: LazyPagingItems<T>,
    itemContent: @Composable (item: T, index: Int) -> Unit,
    header: @Composable () -> Unit,
    placeholder: @Composable () -> Unit,
    errorMessage: Int?,
    context: Context,
    emptyContent: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    this.items(count = items.itemCount) { index ->
        if (index == 0) {
            // The header is drawn inside the first item's slot rather than as its own item. It
            // scrolls with that item and is not shown when the list has no items.
            header()
        }
        // Indexing LazyPagingItems reports the access to Paging and gives null for slots that are
        // not loaded yet, which get the placeholder.
        val item = items[index]
        if (item != null) {
            itemContent(item, index)
        } else {
            placeholder()
        }
    }
    handleLoadStates(
        items,
        // loading
        { item { CircularProgressIndicator() } },
        // error
        { errorMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } },
        // empty
        { item { emptyContent() } },
    )
    if (isEndReached(items)) {
        item {
            footer()
        }
    }
}
