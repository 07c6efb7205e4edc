package app.skeleton

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Covers the component with a shimmering placeholder while [enabled] is true.
 * The main purpose is to provide a sense of the layout and content that will be loaded to the user
 * while the actual data is being fetched.
 */
fun Modifier.shimmer(
    enabled: Boolean
): Modifier {
    // Rounded corners of 4 percent for the placeholder
    val shimmerShape = RoundedCornerShape(4)
    // composed lets this factory read the system dark theme and the Material color scheme, which
    // only work inside composition; the shape above is built once per call, outside it.
    return this.composed {
        // Use a dimmer highlight in dark theme
        val shimmerColorAlpha = if (isSystemInDarkTheme()) 0.2f else 1f

        // Shimmer highlight that moves over the placeholder
        val highlight =
            PlaceholderHighlight.shimmer(
                highlightColor = Color.White.copy(alpha = shimmerColorAlpha)
            )

        // Overlay is the theme color at 10% alpha, so the placeholder tints the area rather than
        // hiding the background.
        val shimmerOverlayColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)

        // Apply the placeholder to the modifier
        placeholder(
            visible = enabled,
            color = shimmerOverlayColor,
            shape = shimmerShape,
            highlight = highlight
        )
    }
}

/**
 * A string of 20 blank spaces, used as placeholder text.
 * Its length is only an approximation of the number of visible characters.
 */
val blankText =
    StringBuilder()
        .apply {
            // Spaces give the text a measurable width from the style's font, so the placeholder
            // shows without real content. An empty string would have none.
            repeat(20) { append(" ") }
        }.toString()
