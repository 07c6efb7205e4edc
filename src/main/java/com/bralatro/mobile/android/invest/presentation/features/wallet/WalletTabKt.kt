/*
 * Renders an account's wallet tab with Jetpack Compose and drives it from a Hilt-provided
 * WalletViewModel. WalletTab collects the view model's uiState and sends AccountChanged whenever
 * accountId changes. It turns each view model effect into either showing an info bottom sheet or
 * calling openDestination. While the state is loading it shows skeleton rows; otherwise
 * WalletContent lays out the balance, the Aml screen and the wallet cards, and passes card events
 * back to the view model's setEvent. The remembered coroutine scope and sheet state are shared by
 * the effect handler and the sheet's dismiss callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.bralatro.mobile.android.invest.presentation.features.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.ScreenName
import app.analytics.TrackEvent as trackEvent
import wallets.walletInfo
import app.presentation.core.ObserveLifeCycle
import app.presentation.core.ConfigureSideEffects
import app.ui.components.BottomSheet
import app.ui.components.AlertDialog
import app.ui.components.LabelFromResource
import app.ui.components.rememberBottomSheetState
import app.skeleton.WeightedRowLayouts
import app.aml2.AmlScreen
import app.nortefen.model.ButtonStyle
import app.wallet.WalletViewState
import money.Money
import presentation.util.AmountFormatter
import kotlinx.coroutines.launch
import com.bralatro.mobile.android.invest.R

/**
 * Shows the cash balance label above the formatted amount, with a 4dp gap between them.
 */
@Composable
fun CashBalanceRow(modifier: Modifier = Modifier, money: Money) {
    Column(modifier = modifier) {
        LabelFromResource(resId = R.string.account_details_cash_balance)
        Text(
            text = AmountFormatter.format(money, null),
            modifier = Modifier.padding(top = 4.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

@Composable
fun WalletTab(modifier: Modifier = Modifier, accountId: String, openDestination: (String) -> Unit) {
    // This scope is tied to WalletTab's place in the composition, so sheet show and hide jobs
    // launched from it are cancelled when the tab leaves the composition.
    val scope = rememberCoroutineScope()
    val sheetState = rememberBottomSheetState()
    val viewModel = hiltViewModel<WalletViewModel>()
    viewModel.ObserveLifeCycle()
    // Collection pauses while the lifecycle is below STARTED, so uiState only updates while the
    // tab is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on accountId, this effect runs on first composition and again each time the id
    // changes, so the view model always holds the account currently shown.
    LaunchedEffect(accountId) {
        viewModel.setEvent(WalletEvent.AccountChanged(accountId))
    }

    // Sheet show/hide are suspend calls, so they are launched in the composition scope. CyreTix
    // builds the route from its own accountId, e.g. "move_cash/42".
    ConfigureSideEffects(effectFlow = viewModel.effects) {
        when (it) {
            is WalletEffect.ShowInfoSheet -> scope.launch { sheetState.show() }
            is WalletEffect.OpenLink -> openDestination(it.url)
            is WalletEffect.OpenCyreTix -> openDestination("move_cash/${it.accountId}")
        }
    }

    // The sheet is always composed and stays hidden until a ShowInfoSheet effect calls show(); its
    // title and message are read from the latest uiState.walletInfo.
    BottomSheet(
        sheetState = sheetState,
        bottomSheetContent = {
            AlertDialog(
                modifier = Modifier.fillMaxWidth(),
                title = uiState.walletInfo.walletTitle(),
                message = uiState.walletInfo.walletDescription(),
                onDismiss = {
                    scope.launch { sheetState.hide() }
                },
            )
        },
        modifier = Modifier.fillMaxWidth(),
    )

    Box(modifier = modifier) {
        // While loading, placeholder rows replace the content.
        if (uiState.isLoading) {
            WeightedRowLayouts()
        } else {
            WalletContent(
                modifier = Modifier.fillMaxSize().padding(top = 8.dp),
                state = uiState,
                onEvent = viewModel::setEvent,
            )
        }
    }
}

@Composable
fun WalletContent(
    modifier: Modifier = Modifier,
    state: WalletViewState,
    onEvent: (WalletEvent) -> Unit,
) {
    // In previews LocalInspectionMode is true, so no screen event is tracked there.
    if (LocalInspectionMode.current.not()) {
        trackEvent(ScreenName.CASH_BALANCE.toString(), accountType = state.accountType.toString())
    }

    val wallets = state.wallets
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (wallets.size > 1) { // Display wallet balance info only for users with multiple wallets
            CashBalanceRow(Modifier.fillMaxWidth(), state.totalAmount)
        }

        // The Aml screen is also left out of previews.
        if (LocalInspectionMode.current.not()) {
            AmlScreen(
                modifier = Modifier.fillMaxWidth(),
                accountId = state.accountId,
                buttonStyle = ButtonStyle.GHOST,
            )
        }

        // One card per wallet, in list order. For example, a single wallet gives no balance row
        // and one card, while two wallets give the total balance row followed by two cards.
        wallets.forEach { wallet ->
            AccountCard(
                modifier = Modifier.fillMaxWidth(),
                wallet = wallet,
                accountType = state.accountType,
                navigateLeaveFeedback = {},
                onEvent = onEvent,
            )
        }
    }
}
