package settings

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsConfirmDialog

/**
 * SettingsConfirmDialog takes onClick first, then onCheckedChange, then enabled, which differs
 * from this signature.
 */
@Composable
private fun SettingsSwitchContent(enabled: Boolean, onCheckedChange: (Boolean) -> Unit, onClick: () -> Unit) {
    SettingsConfirmDialog(onClick, onCheckedChange, enabled)
}
