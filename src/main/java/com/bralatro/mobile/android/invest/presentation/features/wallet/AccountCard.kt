/*
 * Draws one wallet inside a card as a padded column with three parts. A header shows the amount
 * available to invest and the interest rate. Below it comes the wallet's main content, then an
 * optional warning caption.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.Card
import app.wallet.WalletUIModel
import invest.account.AccountType

/** One wallet of the account: its balance and interest rate, its transfer options and any warning. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun AccountCard(
    modifier: Modifier = Modifier,
    wallet: WalletUIModel,
    accountType: AccountType,
    navigateLeaveFeedback: () -> Unit,
    onEvent: (WalletEvent) -> Unit,
) {
    Card(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // A tap on the interest rate sends WalletEvent.InterestRateInfo through onEvent.
            walletHeader(
                availableToInvest = wallet.availableToInvest,
                interestRate = wallet.interestRate,
                onInterestRateClicked = { onEvent(WalletEvent.InterestRateInfo) },
            )
            // Receives onEvent unchanged, so its events reach the same handler as the header's.
            // The 16dp top padding separates it from the header.
            walletContent(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                wallet = wallet,
                accountType = accountType,
                onViewEvent = onEvent,
            )
            // A null warning draws nothing. Otherwise the warning is shown as a caption 8dp below
            // the content.
            wallet.warning?.let { warning ->
                Text(text = warning, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.caption)
            }
        }
    }
}
