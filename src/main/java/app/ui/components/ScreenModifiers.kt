/*
 * Provides two pieces for screen chrome: icon button colours taken from the Material 3 theme, and
 * a modifier that paints a thin scroll bar over content scrolled by a ScrollState.
 */
package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Only the content colour is changed, to the theme's primary colour; the other colours stay at
 * their defaults.
 */
@Composable
fun iconButtonColors(): IconButtonColors =
    IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.primary)

/** A thin scroll bar along the right edge of content scrolled by [scrollState] (applied after verticalScroll). */
fun Modifier.scrollIndicator(scrollState: ScrollState, color: Color = Color.Gray.copy(alpha = 0.5f)) =
    drawWithContent {
        // The content is drawn first, so the bar is painted on top of it.
        drawContent()
        val max = scrollState.maxValue
        val viewport = scrollState.viewportSize.toFloat()
        // Nothing is drawn when there is nothing to scroll (0), or while maxValue still holds
        // Int.MAX_VALUE, the value it has before layout sets it.
        if (max in 1 until Int.MAX_VALUE && viewport > 0f) {
            // The bar's share of the viewport matches the viewport's share of the content. For
            // example, a 1000px viewport over 4000px of content gives a 250px bar.
            val barHeight = viewport * viewport / size.height
            // Adding scrollState.value keeps the bar inside the visible window of the scrolled
            // content. With max 3000 and value 1500, top = 1500 + 0.5 × 750 = 1875, which is 375px
            // down the window.
            val top = scrollState.value + scrollState.value.toFloat() / max * (viewport - barHeight)
            val width = 3.dp.toPx()
            // The bar is 3dp wide, sits 2dp in from the right edge, and has fully rounded ends.
            drawRoundRect(
                color = color,
                topLeft = Offset(size.width - width - 2.dp.toPx(), top),
                size = Size(width, barHeight),
                cornerRadius = CornerRadius(width / 2),
            )
        }
    }
