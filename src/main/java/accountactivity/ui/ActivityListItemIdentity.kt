/*
 * Maps list items to themselves and returns each item unchanged.
 */
package accountactivity.ui

import activity.ListItem

internal object ActivityListItemIdentity : (ListItem) -> ListItem {
    override fun invoke(item: ListItem): ListItem {
        return item
    }
}
