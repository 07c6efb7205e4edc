/*
 * Forwards its arguments to SwitchRow unchanged; modifier defaults to Modifier and enabled
 * defaults to true.
 */
package app.priceplan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun SwitchComposable(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    SwitchRow(modifier = modifier, checked = checked, enabled = enabled, onCheckedChange = onCheckedChange)
}
