/*
 * Draws the double-tick read marker in the theme's primary colour, sized and placed by the
 * caller's modifier.
 */
package icons

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Marks a message as read. */
@Composable
fun StatusIcon(modifier: Modifier = Modifier) {
    // A null content description makes the icon decorative to accessibility services.
    Icon(Icons.Filled.DoneAll, contentDescription = null, modifier = modifier, tint = MaterialTheme.colors.primary)
}
