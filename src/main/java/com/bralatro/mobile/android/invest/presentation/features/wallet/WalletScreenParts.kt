/*
 * Compose pieces of the wallet screen: a price plan upgrade banner, a wallet card header, an info
 * dialog filled from the view state, and the top bar. The header only reports taps on its info
 * icon through onInfoClick and only shows the expanded state it is given, so the caller keeps that
 * state and handles the tap that expands the card. The info dialog takes its title and text from
 * state.walletInfo. The opt-in at the top covers the experimental Material3 API for every function
 * here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.bralatro.mobile.android.invest.presentation.features.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.priceplan.PricePlan
import app.ui.components.AlertDialog
import app.ui.components.AppTopBar
import app.wallet.WalletViewState
import com.bralatro.mobile.android.invest.R
import money.Money
import presentation.util.format
import upgrade.PricePlanUpgrade
import wallets.walletInfo

/** The upgrade banner for the plan on offer. */
@Composable
fun PricePlanBanner(pricePlan: PricePlan) = UpgradePricePlanContent(PricePlanUpgrade(pricePlan))

/** A wallet card's header: its currency and balance, an info button and the expand arrow. */
@Composable
fun WalletCardHeader(modifier: Modifier, balance: Money, name: String, onInfoClick: () -> Unit, isExpanded: Boolean) {
    // The text column takes all width left over (weight 1f), so the arrow stays pinned at the
    // row's end however long the name or balance is.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Name with info icon on top, balance below; both are start-aligned in this column.
        Column(modifier = Modifier.weight(1f)) {
            // The icon is centred vertically against the name text, not against the balance.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The name is shown as given, in semi-bold titleSmall.
                Text(text = name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                // The padding comes before clickable in the chain, so only the 13dp icon reacts to
                // taps, not the 4dp gap before it.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp).size(13.dp).clickable { onInfoClick() },
                )
            }
            // The balance uses the larger titleMedium style, so it stands out more than the name
            // above it.
            Text(text = balance.format(null), style = MaterialTheme.typography.titleMedium)
        }
        // The arrow points up when expanded and down when collapsed; it has no click handler of
        // its own.
        Icon(imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
    }
}

/** The sheet explaining the topic the state's bottom sheet content names. */
@Composable
fun CashBalanceInfoSheet(state: WalletViewState, onDismiss: () -> Unit) = AlertDialog(
    title = state.walletInfo.walletTitle(),
    message = state.walletInfo.walletDescription(),
    onDismiss = onDismiss,
)

/** The wallet screen's top bar. */
@Composable
@Suppress("UNUSED_PARAMETER")
fun WalletTopBar(state: WalletViewState, navigateUp: () -> Unit) =
    AppTopBar(title = stringResource(R.string.your_cash_balance), onNavigationClick = navigateUp)
