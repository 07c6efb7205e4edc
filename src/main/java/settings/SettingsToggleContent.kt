/*
 * Shows a button with cancel content that reports false to the caller when tapped.
 */
package settings

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import theme.buttonContentPadding

@Composable
private fun SettingsToggleContent(onResult: (Boolean) -> Unit) {
    Button(
        onClick = remember(onResult) { { onResult(false) } },
        contentPadding = buttonContentPadding(),
        content = SettingsComposables.cancelButtonLambda
    )
}
