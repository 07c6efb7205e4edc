/*
 * Draws a painter as a 44dp circular icon: a circle filled with tintsColor, with the painter inset
 * 12dp on each side and tinted with the theme's icon tint. This leaves a 20dp glyph.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import theme.iconBackground
import theme.iconTint

@Composable
fun PainterImage(
    modifier: Modifier = Modifier,
    tintsColor: Color = MaterialTheme.colorScheme.iconBackground(),
    painter: Painter,
    alpha: Float = 1f
) {

    // The copy calls replace the alpha of both the background and the tint with the alpha
    // argument. With 0.5f, both the circle and the glyph are drawn half transparent.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .size(44.dp)
            .background(
                color = tintsColor.copy(alpha = alpha),
                shape = CircleShape
            )
            .padding(12.dp),
        tint = MaterialTheme.colorScheme.iconTint().copy(alpha = alpha)
    )
}
