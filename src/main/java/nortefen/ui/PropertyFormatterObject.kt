package nortefen.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

/** The display text of dynamic property values; see [formatValue]. */
object PropertyFormatter {
    fun formatValue(property: DynamicProperty): String = property.formatValue()
}

fun formatPropertyValue(property: DynamicProperty): String = property.formatValue()
