/*
 * Gives 0dp content padding to fundManagerBios and infoCards widgets and 16dp to every other type,
 * the same values TemplateLayoutBuilder returns.
 */
package app.assetdetails.tabs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.nortefen.model.WidgetIdentity

object TemplateLayoutMapper : (WidgetIdentity) -> Dp {
    override fun invoke(template: WidgetIdentity): Dp {
        val contentPadding = when (template.type) {
            "fundManagerBios",
            "infoCards",
            -> 0
            else -> 16
        }

        return contentPadding.dp
    }
}
