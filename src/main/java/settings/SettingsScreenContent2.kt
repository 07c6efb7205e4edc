/*
 * Passes the preferences and legal-documents click callbacks straight to the settings item list.
 */
package settings

import androidx.compose.runtime.Composable

@Composable
internal fun SettingsScreenContent2(
    onPreferencesClick: () -> Unit,
    onLegalDocumentsClick: () -> Unit
) {
    SettingsItemsContent(onPreferencesClick, onLegalDocumentsClick)
}
