/*
 * Wraps SettingsPreview in a private composable that takes no parameters.
 */
package settings

import androidx.compose.runtime.Composable

@Composable
private fun PreviewContent() {
    SettingsPreview()
}
