package component

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable

/** A switch that only shows the state; the surrounding row handles the tap. */
@Composable
fun ToggleIndicator(enabled: Boolean) {
    Switch(checked = enabled, onCheckedChange = null)
}
