/*
 * Renders UiTemplateSection, imported here as SettingsScreenBody, with the given modifier and
 * value-change callback.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import settings.UiTemplateSection as SettingsScreenBody

@Composable
internal fun SettingsScreenWithModifier(
    modifier: Modifier,
    onValueChange: (String) -> Unit
) {
    SettingsScreenBody(modifier, onValueChange)
}
