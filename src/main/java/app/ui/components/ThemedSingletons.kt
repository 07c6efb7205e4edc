/*
 * Exposes the empty row-scoped overlay through an object field; it draws nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ThemedSingletons {
    val EmptyOverlayContent: @Composable RowScope.() -> Unit = EmptyOverlayLambda
}
