/*
 * Shows a short informational line: a 16dp outlined info icon tinted by the theme's iconTint,
 * followed by the text in small, medium-weight type. Both sit in a Row and are centred vertically.
 * The caller's modifier applies to the Row as a whole, not to the text alone.
 */
package app.orderticket

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.iconTint

@Composable
internal fun OrderTicketText(modifier: Modifier = Modifier, text: String) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // With contentDescription null, accessibility services skip the icon and announce only the
        // text.
        Icon(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.iconTint(),
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.W500,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
