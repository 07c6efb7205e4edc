/*
 * Wraps a centred error message in ErrorTextWithCallUs, which is given the full width and 16dp
 * padding.
 */
package app.goals.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorTextWithCallUs

@Composable
internal fun ErrorTextContent(message: String): Unit = ErrorTextWithCallUs(
    Modifier.fillMaxWidth().padding(16.dp)
) {
    // The message is rendered by ErrorMessageText, which adds its own 16dp padding inside the
    // wrapper's.
    ErrorMessageText(message = message)
}
