/*
 * Holds a paged activity list and a details callback inside a composable lambda object, and
 * renders ActivityListStatus with them each time it is invoked.
 */
package accountactivity.ui

import activity.ListItem
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

class ActivityListContentWrapper(private val changed: Int,
                                 private val activities: LazyPagingItems<ListItem>,
                                 private val openActivityDetails: (String) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActivityListStatus(
            items = activities,
            openDetails = openActivityDetails,
        )
    }
}
