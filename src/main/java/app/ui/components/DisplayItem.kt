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
}
