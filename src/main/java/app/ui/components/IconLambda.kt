/*
 * Composable lambda that draws the given vector as a Material Icon with no content description, so
 * it is treated as decorative.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class IconLambda(
    private val icon: ImageVector,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Icon(
        imageVector = icon,
        contentDescription = null,
    )
}
