/*
 * Turns an (index, item) mapper into an index-only function by first looking up items[index].
 */
package app.nortefen.ui

import app.nortefen.model.WidgetIdentity

class IndexedItemMapper(
    private val mapper: (Int, WidgetIdentity) -> Any,
    private val items: List<WidgetIdentity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(index, items[index])
}
