package app.utils

/**
 * Whether the list is there and holds at least one item.
 */
fun ListContentCheck(list: List<*>?): Boolean = !list.isNullOrEmpty()
