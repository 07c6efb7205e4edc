/*
 * Shows one string resource as centered body2 text, padded 16 dp horizontally and 8 dp vertically.
 */
package app.plans

import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle as a0_2
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope as s_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class ErrorTextWithCallUsContent(
    private val textResId: Int,
    // Accepted by the constructor but not used.
    flags: Int
) {
    @Composable
    operator fun invoke(scope: s_2) {
            val modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            // Resolved during composition from the current configuration, so the text follows
            // locale changes. An id with no matching resource throws Resources.NotFoundException.
            val text = stringResource(textResId)
            // Taken from the enclosing MaterialTheme, so the style changes with the app theme.
            val style: a0_2 = MaterialTheme.typography.body2
            Text(
                text,
                modifier,
                textAlign = TextAlign.Center,
                style = style,
            )
    }

}
