/*
 * Builds a text button in the accent colour whose trailing icon takes the same colour. The icon
 * gets that colour because the content colour is overridden around it, not because a tint is
 * passed to it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.accentColor

/** A text-only button in the accent colour with an icon after its text. */
@Composable
fun LinkButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) = androidx.compose.material.TextButton(onClick = onClick, modifier = modifier) {
    // Centring vertically keeps an icon of a different height level with the text line.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The text's colour is set directly, so it is the accent colour whatever content colour
        // the button supplies.
        Text(text = text, color = MaterialTheme.colors.accentColor, style = MaterialTheme.typography.button)
        // Icons that read LocalContentColor, as the default Material Icon tint does, get the
        // accent colour here instead of the button's own content colour.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.accentColor) {
            // Leaves a 4dp gap between the text and the icon.
            Row(Modifier.padding(start = 4.dp)) { icon() }
        }
    }
}
