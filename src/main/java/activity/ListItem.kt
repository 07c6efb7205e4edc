package activity

/** A row of the paged activity list: an activity, or the header of the month that follows. */
sealed class ListItem {
    data class Item(val activity: ActivitySummary) : ListItem()

    data class Header(val month: String) : ListItem() {
        val title: String get() = month
    }
}
