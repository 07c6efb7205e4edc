/*
 * Renders the account part of settings as a vertical stack of cards: account details first, an
 * optional transfers card, and close-account last. Each card hands its tap to the matching
 * callback, so the caller decides where each tap leads.
 */
package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Wallet
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.R

@Composable
fun AccountSectionContent(
    onAccountDetailsClick: () -> Unit,
    showTransfers: Boolean,
    onTransfersClick: () -> Unit,
    onCloseAccountClick: () -> Unit
) {
    Column {
        IconCard(
            icon = Icons.Outlined.Wallet,
            titleRes = R.string.settings_your_account_details,
            onClick = onAccountDetailsClick
        )

        // When showTransfers is false, the transfers card is not composed at all, and the column
        // holds only two cards.
        if (showTransfers) {
            ResourceCard(
                iconRes = R.drawable.ic_transfer,
                titleRes = R.string.settings_your_account_transfers,
                onClick = onTransfersClick
            )
        }

        IconCard(
            icon = Icons.Outlined.Info,
            titleRes = R.string.settings_close_your_account,
            onClick = onCloseAccountClick
        )
    }
}
