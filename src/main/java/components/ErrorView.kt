/*
 * A centred error icon with a message under it. The 32dp padding is added inside whatever modifier
 * the caller passes.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** An error icon with [message] under it, centred in the space given. */
@Composable
fun ErrorView(modifier: Modifier = Modifier, message: String) = Column(
    modifier = modifier.padding(32.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // Tinted with the Material3 theme's error colour; it has no content description, so the
    // message text is what gets read out.
    Icon(imageVector = Icons.Outlined.ErrorOutline, contentDescription = null, tint = MaterialTheme.colorScheme.error)
    // Centred text, so a message that wraps stays centred under the icon.
    Text(text = message, modifier = Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
}
