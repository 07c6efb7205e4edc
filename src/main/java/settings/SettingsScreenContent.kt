/*
 * Hands the settings screen's content to AccountSectionContent.
 */
package settings

import androidx.compose.runtime.Composable
import settings.AccountSectionContent

@Composable
private fun SettingsScreenContent(
    onAccountDetailsClick: () -> Unit,
    onTransfersClick: () -> Unit,
    onCloseAccountClick: () -> Unit,
    showTransfers: Boolean
) {
    // Arguments are positional in an order unlike this function's, and the three callbacks share
    // one type, so a reordered signature would swap them silently.
    AccountSectionContent(onAccountDetailsClick, showTransfers, onTransfersClick, onCloseAccountClick)
}
