/*
 * Maps a widget's type to a Dp for alignment: 0dp for infoCards and fundManagerBios, and 16dp for
 * any other type.
 */
package app.assetdetails.tabs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.nortefen.model.WidgetIdentity

object TemplateLayoutBuilder : (WidgetIdentity) -> Dp {
    override fun invoke(template: WidgetIdentity): Dp {
        val contentAlignment = when (template.type) {
            "infoCards" -> 0
            "fundManagerBios" -> 0
            else -> 16
        }

        return contentAlignment.dp
    }
}
