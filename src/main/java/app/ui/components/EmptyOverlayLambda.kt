/*
 * A row-scoped composable that emits nothing, for filling a slot of this type.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val EmptyOverlayLambda: @Composable RowScope.() -> Unit = {
    // Intentionally does nothing
}
