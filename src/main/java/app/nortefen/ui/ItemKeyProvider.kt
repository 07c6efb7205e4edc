/*
 * Returns the type string of the element at the given index.
 */
package app.nortefen.ui

import app.nortefen.model.WidgetIdentity

class ItemKeyProvider(private val items: List<WidgetIdentity>) : (Int) -> String {
    override fun invoke(index: Int) = items[index].type
}
