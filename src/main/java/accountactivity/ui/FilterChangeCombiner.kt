package accountactivity.ui

import activity.ListItem
import presentation.util.formatMonthYear

/** Called when inserting separators, can be null */
internal fun FilterChangeCombiner(
    previous: ListItem?,
    current: ListItem?
): ListItem.Header? {
    // The casts throw ClassCastException if a non-null argument is not a ListItem.Item.
    return when {
        current == null -> {
            // there should be no footer
            null
        }
        // The first branch already handled current == null, so an empty page gets no header.
        previous == null -> {
            // no previous item, so always add header of beginning of the list
            ListItem.Header((current as ListItem.Item).activity.date.formatMonthYear())
        }
        else -> {
            // Months are compared as formatted strings, so dates that format alike share one
            // header.
            val prevMonth = (previous as ListItem.Item).activity.date.formatMonthYear()
            val currentMonth = (current as ListItem.Item).activity.date.formatMonthYear()
            if (prevMonth != currentMonth) {
                // add header into the list if month has changed.
                ListItem.Header(currentMonth)
            } else {
                // don't add any header, the list item will simply be what the page contains
                null
            }
        }
    }
}
