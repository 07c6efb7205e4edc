package app.nortefen.ui

import app.nortefen.model.WidgetIdentity

/**
 * The key is the position plus the id. For example, index 2 with id 10 gives 12.
 */
object IdSumFunction : (Int, WidgetIdentity) -> Int {
    override fun invoke(
        index: Int,
        item: WidgetIdentity
    ) = index + item.id.toInt()
}
