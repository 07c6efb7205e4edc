/*
 * Fades the top and bottom edges of scrollable content by masking what has already been drawn with
 * vertical gradients. It reads the ScrollState on every draw, so the fades follow the scroll
 * position. Neither fade appears at the end of travel it belongs to.
 */
package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlin.math.min

fun Modifier.fadingEdges(
    scrollState: ScrollState,
    topEdgeHeight: Float = 48f,
    bottomEdgeHeight: Float = 48f,
): Modifier {
    return this
        .graphicsLayer(alpha = 0.99f)
        .drawWithContent {
            drawContent()

            val topColors = listOf(Color.Transparent, Color.Black)
            val topStartY = scrollState.value.toFloat()
            // Edge sizes are dp values given as floats. The fade never exceeds the scrolled
            // distance, so at value 0 there is no top fade; at density 2 with value 20, min(96,
            // 20) gives a 20 px fade.
            val topGradientHeight = min(topEdgeHeight.dp.toPx(), topStartY)
            if (topGradientHeight != 0f) {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = topColors,
                        startY = topStartY,
                        endY = topStartY + topGradientHeight,
                    ),
                    blendMode = BlendMode.DstIn,
                )
            }

            val bottomColors = listOf(Color.Black, Color.Transparent)
            // With height 1000, maxValue 400 and value 100, the visible bottom is at 700 and the
            // fade height is min(96, 300) = 96, so it runs from 604 to 700.
            val bottomEndY = size.height - scrollState.maxValue + scrollState.value
            val bottomGradientHeight = min(
                bottomEdgeHeight.dp.toPx(),
                scrollState.maxValue.toFloat() - scrollState.value,
            )
            if (bottomGradientHeight != 0f) {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = bottomColors,
                        startY = bottomEndY - bottomGradientHeight,
                        endY = bottomEndY,
                    ),
                    blendMode = BlendMode.DstIn,
                )
            }
        }
}
