/*
 * Renders the shared ErrorMessage component across the full width, with 32 dp padding on every
 * side and centered text.
 */
package registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorMessage

@Composable
internal fun ButtonLambda() {
    ErrorMessage(modifier = Modifier
        .fillMaxWidth()
        .padding(32.dp), textAlign = TextAlign.Center)
}
