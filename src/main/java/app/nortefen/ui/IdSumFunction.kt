package app.nortefen.ui

import app.nortefen.model.WidgetIdentity

/**
 * The key is the position followed by the id. For example, index 2 with id "cash" gives "2cash".
 */
object IdSumFunction : (Int, WidgetIdentity) -> String {
    override fun invoke(
        index: Int,
        item: WidgetIdentity
    ) = index.toString() + item.id
}
