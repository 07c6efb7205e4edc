/*
 * Renders one ListItem that is passed in together with its index. Headers go to
 * ActivityItemHeader, and items become an ActivityCard whose position comes from
 * listItemPosition(index, itemCount). The shape therefore follows the item's place in the whole
 * list, not its nearest headers.
 */
package accountactivity.ui

import activity.ListItem
import activity.ListItem.Header
import activity.ListItem.Item
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.ui.components.listItemPosition

class ActivityListItemsContent(
    private val activities: LazyPagingItems<ListItem>,
    private val openActivityDetails: (String) -> Unit
) : @Composable (ListItem, Int) -> Unit {

    @Composable
    override fun invoke(
        activityUiModel: ListItem,
        index: Int
    ) {
        // ListItem subtypes other than Header and Item render nothing.
        when (activityUiModel) {
            is Header -> ActivityItemHeader(header = activityUiModel)
            is Item -> ActivityCard(
                item = activityUiModel,
                openActivityDetails = openActivityDetails,
                itemPositionType = listItemPosition(index, activities.itemCount)
            )
            else -> Unit
        }
    }
}
