/*
 * Renders a BackNavigationButton with the given icon and dismiss callback, but only when
 * isNotNull(state) holds.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.core.isNotNull

@Composable
fun StatusIconContent(
    state: ImageVector?,
    onDismiss: () -> Unit,
) {
    if (isNotNull(state)) {
        BackNavigationButton(state, onDismiss)
    }
}
