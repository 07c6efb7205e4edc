/*
 * Binds a widget and its group index so each click reports the widget's name, read at call time,
 * with that index.
 */
package app.welnono

import app.nortefen.model.RenamableWidget

class FieldClickCallback(
    val onFieldClick: (String, Int) -> Unit,
    val field: RenamableWidget,
    val groupIndex: Int
) : () -> Unit {

    override fun invoke() {
        val name = field.name
        onFieldClick(name, groupIndex)
    }
}
