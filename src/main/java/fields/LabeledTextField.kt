package fields

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

/**
 * A progress field: [title] and [label] over the amount ([value]), a bar filled to [progress]
 * (0 to 1) in [progressColor] and the progress text ([valueColor]). With a [url], tapping the
 * field opens it through [openDestination].
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    title: String = "",
    label: String = "",
    value: String,
    valueColor: String,
    progress: Float,
    progressColor: Color,
    url: String? = null,
    openDestination: ((String) -> Unit)? = null,
) {
    val clickModifier = if (url != null && openDestination != null) Modifier.clickable { openDestination(url) } else Modifier
    Column(
        modifier = modifier.then(clickModifier).fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (title.isNotBlank()) {
            Text(text = title, style = MaterialTheme.typography.titleSmall)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = label, style = MaterialTheme.typography.bodyMedium)
            Text(text = value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
        }
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth(),
            color = progressColor,
        )
        if (valueColor.isNotBlank()) {
            Text(text = valueColor, style = MaterialTheme.typography.bodySmall)
        }
    }
}
