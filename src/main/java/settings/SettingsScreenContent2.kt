package settings

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsItems

/**
 * Passes both callbacks to SettingsItems by position, so their order must match its parameters.
 */
@Composable
internal fun SettingsScreenContent2(
    onPreferencesClick: () -> Unit,
    onLegalDocumentsClick: () -> Unit
) {
    SettingsItems(onPreferencesClick, onLegalDocumentsClick)
}
