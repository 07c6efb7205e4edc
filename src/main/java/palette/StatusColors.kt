package palette

import androidx.compose.material.Colors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.iconBackground
import theme.pendingIconTint

/** The colour of a pending status badge. */
fun pendingStatusColor(colors: Colors): Color = colors.pendingIconTint

/** An icon's background from its "#RRGGBB" (or "#AARRGGBB") colour; the theme's icon background otherwise. */
@Composable
fun resolveIconColor(color: String?): Color =
    color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        ?: MaterialTheme.colorScheme.iconBackground()
