/*
 * Renders the row at one index of a paged activity list and serves as the content lambda for a
 * lazy list item. Item rows become an ActivityCard whose ListPosition depends on whether the rows
 * before and after it are headers. Header rows become a padded SectionHeader. Any other value,
 * including a null placeholder, renders nothing.
 */
package accountactivity.ui

import activity.ListItem
import activity.ListItem.Header
import activity.ListItem.Item
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.ui.components.ListPosition
import app.ui.components.SectionHeader

class ActivityListItem(
    private val activities: LazyPagingItems<ListItem>,
    private val openActivityDetails: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Helper composable responsible for rendering individual activity items in the lazy list.
     *
     * @param index The current position of the item in the list.
     */
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems reads the item and can cause Paging to load more data near this
        // position.
        when (val listItem = activities[index]) {
            is Item -> {
                // Fetch neighbors for header boundary logic
                val prevItem = activities.peekItem(index - 1)
                val nextItem = activities.peekItem(index + 1)

                // Take the rows Header, Item A, Item B, Header: A has a Header before it, so it is
                // HEAD, and B has a Header after it, so it is TAIL. An Item with a Header on both
                // sides is SINGLE. An Item with no row before it and a Header after it is HEAD,
                // because the SINGLE branch requires both neighbours to be headers.
                val position = when {
                    prevItem is Header && nextItem is Header -> ListPosition.SINGLE
                    prevItem is Header || prevItem == null -> ListPosition.HEAD
                    nextItem is Header || nextItem == null -> ListPosition.TAIL
                    else -> ListPosition.BODY
                }

                ActivityCard(
                    item = listItem,
                    openActivityDetails = openActivityDetails,
                    itemPositionType = position
                )
            }
            is Header -> {
                SectionHeader(
                    modifier = Modifier.padding(vertical = 8.dp),
                    title = listItem.title
                )
            }
            else -> Unit
        }
    }
}
