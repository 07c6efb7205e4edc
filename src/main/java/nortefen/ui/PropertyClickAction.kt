/*
 * Forwards the property's name to the click callback, and does nothing when either the callback or
 * the name is null.
 */
package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

class PropertyClickAction(
    private val property: DynamicProperty,
    private val onClick: ((String) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        onClick?.let { click -> property.name?.let(click) }
    }
}
