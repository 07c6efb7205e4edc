/*
 * Shows a button with the shared content padding. Its body is the log-out button lambda, and
 * clicks go to the caller.
 */
package settings

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import theme.buttonContentPadding

@Composable
private fun SettingsButtonContent(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        contentPadding = buttonContentPadding(),
        content = SettingsComposables.logOutButtonLambda
    )
}
