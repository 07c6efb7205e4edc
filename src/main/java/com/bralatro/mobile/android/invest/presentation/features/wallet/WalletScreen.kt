/*
 * Renders the wallet cash-balance screen with Jetpack Compose. WalletScreen gets a WalletViewModel
 * from Hilt, collects its uiState with lifecycle awareness, and passes the state to WalletContent.
 * WalletContent lays out the total balance, an action button, one WalletCard per wallet, an
 * optional upgrade card and a note shown only for GIA accounts. User actions go back up as
 * WalletEvent values through onViewEvent into viewModel::setEvent. One-off effects from
 * viewModel.effects are handled by ConfigureSideEffects, which opens a link, opens CyreTix for an
 * account id, or shows the bottom sheet through a sheet state and coroutine scope that the sheet's
 * dismiss callback also uses.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.bralatro.mobile.android.invest.presentation.features.wallet

import invest.account.AccountType
import app.aml2.AmlScreen as ActionButton
import analytics.ScreenName
import app.analytics.TrackEvent as TrackScreenView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.priceplan.yourplan.YourPricePlanViewModel
import androidx.compose.material.ContentAlpha
import app.ui.components.BottomSheet as InvestBottomSheet
import app.ui.components.Card as InvestCard
import app.ui.components.AppScaffold as InvestScaffold
import app.ui.components.rememberBottomSheetState as rememberInvestBottomSheetState
import kotlinx.coroutines.flow.Flow
import app.presentation.core.ViewEffect
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import money.Currencies
import money.Money
import presentation.util.format
import destination.rememberDestinationLauncher as rememberNavigator
import theme.InvestTheme
import theme.highlightBackground
import theme.infoBackground
import theme.onHighlight
import theme.textPrimary
import theme.textSecondary
import app.presentation.core.ObserveLifecycle as ViewModelLifecycleEffect
import app.wallet.WalletUIModel as WalletUiModel
import app.wallet.WalletViewState

/**
 * Shows a title row with an info icon above the formatted total balance; tapping the icon only
 * calls onInfoClick, and the caller decides what happens next.
 */
@Composable
fun CashBalanceHeader(
    modifier: Modifier = Modifier,
    balance: Money,
    onInfoClick: () -> Unit,
) {
    Column(modifier = modifier) {
        Row {
            Text(
                text = stringResource(R.string.your_cash_balance),
                color = contentColorFor(MaterialTheme.colorScheme.primary),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium,
            )
            // The padding comes before size and clickable, so the tappable area is the 13dp icon
            // itself and not its padding.
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp, top = 2.dp)
                    .size(13.dp)
                    .clickable { onInfoClick() }
                    .align(Alignment.CenterVertically),
                tint = MaterialTheme.colorScheme.textSecondary,
            )
        }
        Text(
            text = balance.format(null),
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.textPrimary,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Turns the view model's effect stream into navigation or sheet actions; each of the three
 * WalletEffect cases maps to exactly one callback.
 */
@Composable
fun ConfigureSideEffects(
    sideEffects: Flow<ViewEffect>,
    openLink: (String) -> Unit,
    openCyreTix: (String) -> Unit,
    showBottomSheet: () -> Unit,
) {
    // Keyed on Unit, so collection starts once when first composed and is cancelled when this
    // leaves composition; a new flow or new callbacks passed on a later recomposition are not
    // picked up.
    LaunchedEffect(Unit) {
        // The when is a statement, so an effect that is none of the three WalletEffect types is
        // silently ignored.
        sideEffects.onEach { event ->
            when (event) {
                is WalletEffect.ShowInfoSheet -> showBottomSheet()
                is WalletEffect.OpenLink -> openLink(event.url)
                is WalletEffect.OpenCyreTix -> openCyreTix(event.accountId)
            }
        }.collect()
    }
}

/**
 * Uses its own YourPricePlanViewModel, separate from WalletViewModel, and shows nothing unless
 * that model wants an upgrade banner and has a plus plan.
 */
@Composable
fun UpgradePricePlanCard(modifier: Modifier = Modifier) {
    val viewModel: YourPricePlanViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = rememberNavigator()
    // The view model, state and navigator are obtained before these early returns, so they exist
    // even when the card renders nothing.
    if (!state.showUpgradeBanner) return
    // A null plusPlan also hides the card, even when showUpgradeBanner is true.
    val pricePlan = state.plusPlan ?: return
    InvestTheme(false) {
        InvestCard(
            modifier,
            MaterialTheme.colorScheme.highlightBackground,
            onClick = { navigator.launch(pricePlan.planId) },
        ) {
            PricePlanBanner(pricePlan)
        }
    }
}

/**
 * Draws one wallet as a card with a tappable header that toggles a balance breakdown, then the
 * wallet's content, an optional warning and an optional upgrade row.
 */
@Composable
fun WalletCard(
    modifier: Modifier = Modifier,
    wallet: WalletUiModel,
    accountType: AccountType,
    upgradePricePlan: () -> Unit,
    onViewEvent: (WalletEvent) -> Unit,
) {
    // For a disabled wallet, the disabled alpha dims both the card colour and each inner section
    // that applies it.
    val alpha = if (wallet.isEnabled) {
        ContentAlpha.high
    } else {
        ContentAlpha.disabled
    }
    // Starts expanded only for GBP wallets: a GBP wallet shows its breakdown at once, while a USD
    // wallet starts collapsed. The remember has no key, so the first value sticks even if the
    // wallet passed in later changes currency.
    val isExpanded = remember { mutableStateOf(wallet.availableToInvest.currency == Currencies.GBP) }
    // upgradePricePlan is passed as the card's click handler only when showUpgradePrompt is set;
    // otherwise null is passed.
    InvestCard(
        modifier.minimumInteractiveComponentSize(),
        MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = alpha),
        onClick = if (wallet.showUpgradePrompt) upgradePricePlan else null,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The header modifier toggles isExpanded on tap. The header gets the
            // available-to-invest amount, its currency code, a callback that sends
            // WalletEvent.CashBalanceInfo, and the current expanded flag.
            WalletCardHeader(
                Modifier
                    .fillMaxWidth()
                    .alpha(alpha)
                    .clickable { isExpanded.value = !isExpanded.value }
                    .padding(12.dp),
                wallet.availableToInvest,
                wallet.availableToInvest.currency.currencyCode,
                { onViewEvent(WalletEvent.CashBalanceInfo) },
                isExpanded.value,
            )
            // The breakdown is composed only while expanded, and it uses the same alpha and
            // horizontal padding as the other sections.
            if (isExpanded.value) {
                BalanceBreakdown(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(alpha)
                        .padding(horizontal = 12.dp),
                    wallet = wallet,
                )
            }
            walletContent(
                Modifier
                    .fillMaxWidth()
                    .alpha(alpha)
                    .padding(horizontal = 12.dp),
                wallet,
                accountType,
                onViewEvent = onViewEvent,
            )
            // Copying warning into a local val lets the null check smart-cast it for InfoMessage.
            val message = wallet.warning
            if (message != null) {
                InfoMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.infoBackground)
                        .padding(12.dp),
                    message = message,
                )
            }
            // This row applies no alpha, so the upgrade prompt stays at full opacity even on a
            // disabled wallet.
            if (wallet.showUpgradePrompt) {
                UpgradePricePlanRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .background(MaterialTheme.colorScheme.tertiaryContainer)
                        .padding(12.dp),
                )
            }
        }
    }
}

/**
 * Places a label on the left and its value on the right, pushed apart by SpaceBetween and
 * vertically centred.
 */
@Composable
fun LabeledValue(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.titleLarge,
        )

        Text(
            text = value,
            color = MaterialTheme.colorScheme.textSecondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Connects the view model, navigator, bottom sheet and effect handling, then draws the scaffold
 * with a top bar and the scrolling wallet content.
 */
@Composable
fun WalletScreen(
    navigateUp: () -> Unit,
    openLink: (String) -> Unit,
    openCyreTix: (String) -> Unit,
) {
    val navigator = rememberNavigator()
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberInvestBottomSheetState()
    val viewModel: WalletViewModel = hiltViewModel()
    // Passes the view model to ViewModelLifecycleEffect before its state is collected.
    ViewModelLifecycleEffect(viewModel)
    // Kept as a State object and read through .value at each use, so the sheet, top bar and
    // content all read the same current state.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Launches the navigator with null; the same lambda is given to every wallet card and row.
    val upgradePricePlan: () -> Unit = { navigator.launch(null) }
    // Showing the sheet runs inside coroutineScope.launch, so an effect arriving while the sheet
    // is already animating starts another launch rather than blocking collection.
    ConfigureSideEffects(
        viewModel.effects,
        openLink,
        openCyreTix,
        { coroutineScope.launch { sheetState.show() } },
    )
    // Sheet content is built from the same wallet state, and its dismiss hides the same sheetState
    // that the effect handler shows.
    InvestBottomSheet(Modifier.fillMaxWidth(), sheetState = sheetState) {
        CashBalanceInfoSheet(
            state = state.value,
            onDismiss = { coroutineScope.launch { sheetState.hide() } },
        )
    }
    // Scaffold padding is passed to WalletContent so the content is not drawn under the top bar;
    // view events go straight to viewModel::setEvent.
    InvestScaffold(
        Modifier.fillMaxSize(),
        topBar = { WalletTopBar(state = state.value, navigateUp = navigateUp) },
    ) { padding ->
        WalletContent(
            modifier = Modifier.padding(padding),
            state = state.value,
            upgradePricePlan = upgradePricePlan,
            onViewEvent = viewModel::setEvent,
        )
    }
}

/**
 * Draws the warning text inside InvestTheme(false); the caller's modifier supplies background and
 * padding.
 */
@Composable
fun InfoMessage(modifier: Modifier, message: String) {
    InvestTheme(false) {
        Text(text = message, modifier = modifier)
    }
}

/**
 * Shows the upgrade text beside a rounded highlight pill with an icon and the plus plan label; the
 * row itself has no click handler.
 */
@Composable
fun UpgradePricePlanRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.wallet_upgrade_price_plan),
            color = contentColorFor(MaterialTheme.colorScheme.primary),
            style = MaterialTheme.typography.bodySmall,
        )
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.highlightBackground, RoundedCornerShape(24.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_price_pan_plus),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onHighlight,
            )
            Text(
                text = stringResource(R.string.price_plan_plus),
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.onHighlight,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Lists, in order, the available-to-invest, available-to-withdraw and reserved amounts, each
 * formatted with format(null).
 */
@Composable
fun BalanceBreakdown(
    modifier: Modifier = Modifier,
    wallet: WalletUiModel,
) {
    Column(modifier = modifier) {
        LabeledValue(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            label = stringResource(R.string.available_to_invest),
            value = wallet.availableToInvest.format(null)
        )

        LabeledValue(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            label = stringResource(R.string.available_to_withdraw),
            value = wallet.availableToWithdraw.format(null)
        )

        LabeledValue(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            label = stringResource(R.string.reserved_cash),
            value = wallet.reservedAmount.format(null)
        )
    }
}

/**
 * Arranges the scrollable wallet screen body in a column with 16dp gaps between sections.
 */
@Composable
fun WalletContent(
    modifier: Modifier = Modifier,
    state: WalletViewState,
    upgradePricePlan: () -> Unit,
    onViewEvent: (WalletEvent) -> Unit,
) {
    // Analytics and the move-cash button are skipped in previews
    if (!LocalInspectionMode.current) {
        TrackScreenView(
            eventName = ScreenName.CASH_BALANCE.toString(),
            accountType = state.accountType.toString(),
        )
    }
    // The column scrolls vertically, so any number of wallet cards fits the screen.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CashBalanceHeader(
            modifier = Modifier.fillMaxWidth(),
            balance = state.totalAmount,
            onInfoClick = { onViewEvent(WalletEvent.CashBalanceInfo) },
        )
        if (!LocalInspectionMode.current) {
            // Passes the account id and the GHOST button style to ActionButton.
            ActionButton(Modifier.fillMaxWidth(), state.accountId, ButtonStyle.GHOST)
        }
        // One WalletCard per wallet in list order; an empty list leaves only the header and
        // button.
        for (wallet in state.wallets) {
            WalletCard(
                modifier = Modifier.fillMaxWidth(),
                wallet = wallet,
                accountType = state.accountType,
                upgradePricePlan = upgradePricePlan,
                onViewEvent = onViewEvent,
            )
        }
        // Both this flag and UpgradePricePlanCard's own checks must pass before the banner
        // appears.
        if (state.showUpgradePricePlanBanner) {
            UpgradePricePlanCard()
        }
        // The exchange-rate note and the spacer before it appear only for GIA accounts.
        if (state.accountType == AccountType.GIA) {
            Spacer(Modifier.weight(1f))
            // The centred note uses onSecondary colour, with extra vertical padding to set it
            // apart from the cards above.
            Text(
                text = stringResource(R.string.wallet_exchange_rates),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                color = MaterialTheme.colorScheme.onSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
