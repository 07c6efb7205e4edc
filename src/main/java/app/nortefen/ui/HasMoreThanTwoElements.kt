/*
 * Ignores its Float argument and returns true only for three or more elements.
 */
package app.nortefen.ui

import app.nortefen.model.WidgetIdentity

class HasMoreThanTwoElements(
    private val elements: List<WidgetIdentity>
) : (Float) -> Boolean {
    override fun invoke(x: Float) = elements.size > 2
}
