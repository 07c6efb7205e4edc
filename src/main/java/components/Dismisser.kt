package components

/**
 * Something shown on screen, such as a sheet or dialog, that can be hidden.
 */
fun interface Dismisser {
    fun hide()
}
