/*
 * Draws caller content centred on a circle filled with the given colour; the circle takes the
 * Box's size, which comes from the content because no size is set here.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The icon of a generic screen, drawn on a round background. */
@Composable
fun GenericScreenIcon(
    backgroundColor: Color,
    content: @Composable () -> Unit,
) = Box(
    modifier = Modifier.background(backgroundColor, CircleShape),
    contentAlignment = Alignment.Center,
) {
    // The content decides the circle's size, so an icon with padding gets a larger circle around
    // it.
    content()
}
