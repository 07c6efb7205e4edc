/*
 * Shows LogoutConfirmationDialog, passing on the enabled flag and both callbacks in the same
 * order.
 */
package settings

import androidx.compose.runtime.Composable

@Composable
private fun SettingsSwitchContent(enabled: Boolean, onCheckedChange: (Boolean) -> Unit, onClick: () -> Unit) {
    LogoutConfirmationDialog(enabled, onCheckedChange, onClick)
}
