/*
 * Renders one tab of an account-details screen. It loads the tab's widgets through
 * AccountDetailsGenericTabViewModel and then shows a loading skeleton, an error with retry, or a
 * NorteFenList of those widgets. Placeholder widgets named "portfolioChart", "walletOverview" and
 * "wallets" are filled with local composables, and the chart reads FennoNexViewModel's valuation
 * state. Navigation requests come back as view-model effects, which ConfigureSideEffects routes to
 * openTab or openDestination.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import accountdetails.tabs.AccountDetailsTabComposables
import accountdetails.tabs.AccountTab
import fennonex.AccountChangedViewEvent
import fennonex.FennoNexViewState
import nortefen.NorteFenList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.presentation.core.ConfigureSideEffects
import app.skeleton.repeatedRow
import app.ui.components.Card
import app.ui.components.ErrorWithRetry
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletTab
import nortefen.ui.PrileLinList
import features.accountdetails.wallet.WalletOverview

/**
 * The view model is keyed by tabId + accountId, so each tab and account pair gets its own
 * instance; for example "overview" and "123" give the key "overview123". fennoNexViewModel uses
 * the default key, so one instance is shared within the same owner.
 */
@Composable
fun AccountDetailsGenericTab(
    modifier: Modifier = Modifier,
    tabId: String,
    accountId: String,
    openTab: (String) -> Unit,
    openDestination: (String) -> Unit,
    onToggle: ((Boolean) -> Unit)? = null,
    viewModel: AccountDetailsGenericTabViewModel = hiltViewModel(key = tabId + accountId),
    fennoNexViewModel: FennoNexViewModel = hiltViewModel()
) {
    val tabState by viewModel.tabState.collectAsStateWithLifecycle()
    // Shows FennoNexState.Initial until the valuation flow first emits.
    val valuationState by fennoNexViewModel.createValuationFlow().collectAsStateWithLifecycle(FennoNexViewState.INITIAL)

    // The first load is sent from the onCreate callback, keyed by the account and tab pair.
    LocalLifecycleObserver(
        key = accountId to tabId,
        onCreate = { viewModel.setEvent(AccountDetailsTabEvent.LoadAccountDetailsTab(accountId, tabId)) }
    )

    // Tells the valuation view model which account to value. This runs again only when accountId
    // changes, not when tabId changes.
    LaunchedEffect(accountId) {
        fennoNexViewModel.setEvent(AccountChangedViewEvent(accountId))
    }

    // The handler is remembered against both callbacks, so it is rebuilt only when either one
    // changes. OpenTab forwards its id, and NavigateToDestination forwards its URI.
    ConfigureSideEffects(
        effectFlow = viewModel.effects,
        onEffect = remember(openTab, openDestination) {
            { event ->
                when (event) {
                    is AccountDetailsNavigationEvent.OpenTab -> openTab(event.id)
                    is AccountDetailsNavigationEvent.NavigateToDestination -> openDestination(event.uri)
                }
            }
        }
    )

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        val state = tabState
        // Loading is checked before error, so a state with both flags set shows the skeleton.
        when {
            state.isLoading -> {
                SectionLoadingIndicator(modifier = Modifier.padding(horizontal = 16.dp), isOverview = tabId == "overview")
            }
            // Retry sends the same load event as the first load.
            state.isError -> {
                ErrorWithRetry(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    title = "",
                    message = stringResource(R.string.account_details_error),
                    padding = PaddingValues(0.dp)
                ) { viewModel.setEvent(AccountDetailsTabEvent.LoadAccountDetailsTab(accountId, tabId)) }
            }
            else -> {
                // Widgets are looked up by AccountTab(tabId, accountId), and a missing entry shows
                // as an empty list.
                val widgets = tabState.widgets[AccountTab(tabId, accountId)] ?: emptyList()
                // The list pads only its start edge, so each placeholder adds its own 16dp end
                // padding. A placeholder name with no matching branch renders nothing.
                NorteFenList(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxSize(),
                    widgets = widgets,
                    placeholderContent = { placeholder, templates ->
                        when (placeholder) {
                            "portfolioChart" -> Card(modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 16.dp)) {
                                // onToggle is passed on as close and may be null.
                                AccountDetailsTabContent(
                                    modifier = Modifier,
                                    valuationState = valuationState,
                                    accountId = accountId,
                                    close = onToggle
                                )
                            }
                            "walletOverview" -> {
                                WalletOverview(modifier = Modifier.padding(end = 16.dp), accountId = accountId, openWallets = OpenCashScreenHandler(viewModel))
                            }
                            "wallets" -> {
                                // Destinations from the wallets tab reach the view model as
                                // OpenDestination events, the same event that onDestination sends.
                                WalletTab(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 16.dp), accountId = accountId, openDestination = TabSelectionHandler(viewModel))
                            }
                        }
                    },
                    templatePaddingMapper = TemplatePaddingMapper,
                    contentTypeSpacingMapper = ContentTypeSpacingMapper,
                    onDestination = { destination -> viewModel.setEvent(AccountDetailsTabEvent.OpenDestination(destination)) },
                    dismissWidget = {
                        viewModel.setEvent(AccountDetailsTabEvent.DismissAccountDetailsTabWidget(accountId, tabId, it))
                    }
                )
                // With the Column's 16dp spacing, this adds a total of 24dp below the list.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Shows a skeleton made of an optional card followed by four placeholder rows spaced 16 apart.
 */
@Composable
fun SectionLoadingIndicator(modifier: Modifier = Modifier, isOverview: Boolean) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Only the "overview" tab shows the extra card skeleton.
        if (isOverview) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                content = AccountDetailsTabComposables.contentLambda
            )
        }
        repeatedRow(modifier = Modifier.fillMaxWidth(), count = 4, spacing = 16f)
    }
}
