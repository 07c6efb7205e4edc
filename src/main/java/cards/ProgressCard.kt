/*
 * Lays out a card as one padded column: a small caption, an emphasised value, a full-width
 * progress bar and a small subtitle.
 */
package cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.Card

/** A card with a title, a value, a progress bar filled to [progress] and a line under it. */
@Composable
fun ProgressCard(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    subtitle: String,
    progress: Float,
    progressColor: Color,
) = Card(modifier = modifier) {
    // One 16 dp inset surrounds all four lines. The bar adds 8 dp above and below itself.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = title, style = MaterialTheme.typography.bodySmall)
        // The value is the only semibold line, set in the larger titleMedium style.
        Text(text = value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        // Progress is clamped to 0..1 before it is drawn, so 1.4 shows a full bar and -0.2 an
        // empty one.
        LinearProgressIndicator(
            progress = { progress.coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            color = progressColor,
        )
        Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
    }
}
