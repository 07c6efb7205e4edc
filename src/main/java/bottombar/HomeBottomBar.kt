/*
 * Shows a raised surface holding the pending action's text, or shows nothing.
 */
package bottombar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The banner under the home screen: the pending action, when there is one. */
@Composable
fun HomeBottomBar(modifier: Modifier = Modifier, pendingAction: String?) {
    // A null action emits nothing, so the bar takes no space. An empty string still shows the
    // raised surface with only its padding.
    if (pendingAction != null) {
        Surface(modifier = modifier, color = MaterialTheme.colors.surface, elevation = 4.dp) {
            // The text is inset 16 dp on every side within the surface.
            Text(text = pendingAction, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.body2)
        }
    }
}
