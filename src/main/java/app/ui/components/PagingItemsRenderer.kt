/*
 * Renders one row of a paged lazy list. It looks up the loaded item at the index without
 * triggering a page load, then draws it. After the item it adds a separator, or the optional
 * footer when the row is the last one.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

class PagingItemsRenderer(
    private val pagingItems: LazyPagingItems<Any>,
    private val itemContent: @Composable (item: Any, index: Int) -> Unit,
    private val separator: @Composable () -> Unit,
    private val footer: @Composable (() -> Unit)?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(dynamic: LazyItemScope, index: Int) {
        // If the item at this index is not loaded yet (peek returns null), the row renders
        // nothing, not even a separator.
        pagingItems.peek(index)?.let { item ->
            itemContent(item, index)
            // separators go between items only, the footer after the last one
            if (index != pagingItems.itemSnapshotList.size - 1) {
                separator()
            }

            if (index == pagingItems.itemSnapshotList.size - 1) {
                footer?.invoke()
            }
        }
    }
}
