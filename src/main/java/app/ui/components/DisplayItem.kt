package app.ui.components

interface DisplayItem {
    val title: String
    val subtitle: String
    /**
     * detail and count may be null, while title and subtitle never are.
     */
    val detail: String?
    val count: Int?
    fun clear()

    /** The tab label as text; a tab shows [textRes] instead when it has one. */
    val text: String? get() = detail
    val textRes: Int? get() = null
    val imageUrl: String? get() = null
}
