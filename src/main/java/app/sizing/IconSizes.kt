/*
 * Maps each WidgetSize to a fixed value, from 4 for XXS up to 24 for L, returned as a Float.
 */
package app.sizing

import app.nortefen.model.WidgetSize

fun WidgetSize.toDp(): Float {
    val px = when (this) {
        WidgetSize.XXS -> 4
        WidgetSize.XS -> 8
        WidgetSize.S -> 12
        WidgetSize.M -> 16
        WidgetSize.L -> 24
    }
    return px.toFloat()
}
