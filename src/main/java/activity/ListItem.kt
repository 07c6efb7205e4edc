package activity

import nortefen.ui.formatValue

/** A row of the paged activity list: an activity, or the header of the month that follows. */
sealed class ListItem {
    data class Item(val activity: ActivitySummary) : ListItem() {
        /** The list row of an activity: each named property shown by its formatted value. */
        constructor(details: ActivityDetails) : this(
            ActivitySummary(
                id = details.id,
                accountId = details.accountId,
                date = details.date,
                type = details.type,
                name = details.name,
                description = details.description,
                linkedDocumentId = details.linkedDocumentId,
                properties = details.properties.mapNotNull { p -> p.name?.let { it to p.formatValue() } }.toMap()
            )
        )
    }

    data class Header(val month: String) : ListItem() {
        val title: String get() = month
    }
}
