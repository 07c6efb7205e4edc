/*
 * Renders one error message as centred bodyLarge text with 16dp padding on every side.
 */
package app.goals.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The text is not told to fill the width, so the centring applies only inside the text's own
 * measured width.
 */
@Composable
internal fun ErrorMessageText(
    message: String
): Unit = Text(
    text = message,
    modifier = Modifier.padding(16.dp),
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.bodyLarge
)
