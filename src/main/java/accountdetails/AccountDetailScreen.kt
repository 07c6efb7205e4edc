/*
 * Builds the account details screen in Jetpack Compose: a scaffold with a top bar, a modal bottom
 * sheet and a scrolling column with valuation, ISA allowance, cash wallets, banners, account
 * widgets and tabs. AccountDetailsScreen gets two Hilt view models, one for the screen state and
 * one for account selection, and forwards each newly selected account id to the screen model. What
 * the bottom sheet shows lives in the screen model's state: openBottomSheet first sends the
 * content as an event and then shows the sheet, and WidgetContent draws whatever
 * state.bottomSheetContent holds. Choices made inside the sheet hide it before passing the result
 * on. FennoNexContent separately tells its valuation model about account changes, and
 * DynamicSection loads server-defined widgets per template and account.
 */
package accountdetails

import invest.account.AccountType
import invest.account.Wallet
import accountselector.renderAccountSelector as AccountSelector
import accountselector.AccountSelectorViewState
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import accountselector.SelectedAccountChanged
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import icons.walletIcon
import cards.ProgressCard
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.Sheet
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.AccountDetailsNorteFen as AccountWidgets
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel
import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel
import app.ui.components.AppScaffold
import app.ui.components.BottomSheet
import app.ui.components.Card as ClickableCard
import components.ErrorView
import app.ui.components.SectionHeader
import app.ui.components.Tabs
import app.ui.components.TextButton
import app.ui.components.rememberBottomSheetState
import nortefen.ui.NorteFen
import fennonex.AccountChangedViewEvent
import presentation.util.AmountFormatter
import modifiers.screenInsetsPadding as screenInsets
import kotlinx.coroutines.launch
import app.presentation.core.ObserveLifecycle
import androidx.compose.foundation.verticalScroll as contentScroll
import androidx.compose.foundation.rememberScrollState as rememberContentScrollState
import theme.positive
import theme.warning
import app.accountdetails.widgets.AccountDetailsTopBar
import app.valuation.history.ValuationDetails
import app.valuation.history.toValuationSummary
import fennonex.FennoNexViewState
import templates.TemplateKey
import widgetstack.StackWidget
import java.util.concurrent.TimeUnit

/**
 * Wires the screen together. The account selector model owns the selected account id, and the
 * screen model reacts to it through AccountChanged events. The screen model also owns the tab
 * selection, the error flag and the bottom sheet content. Navigation is passed in as callbacks, so
 * this composable never navigates by itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDetailsScreen(
    navigateUp: () -> Unit,
    openWallets: (String, Boolean) -> Unit,
    openAssetDetails: (String, String) -> Unit,
    addFundsToAccount: (String) -> Unit,
    openActivity: (String) -> Unit,
    openActivityDetails: (String) -> Unit,
    openDestination: (String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val model = hiltViewModel<AccountDetailsViewModel>()
    ObserveLifecycle(model)
    val accountModel = hiltViewModel<AccountDetailsAccountSelectorViewModel>()
    ObserveLifecycle(accountModel)
    val state = model.uiState.collectAsStateWithLifecycle()
    val accountData = accountModel.uiState.collectAsStateWithLifecycle()

    // Restarts on every change of the selected id and cancels the previous run. While the id is
    // null nothing is sent, so the screen model keeps whatever account it had.
    LaunchedEffect(accountData.value.selectedAccountId) {
        val selectedAccountId = accountData.value.selectedAccountId
        if (selectedAccountId != null) {
            model.onEvent(AccountDetailAction.AccountChanged(selectedAccountId))
        }
    }

    // With skipPartiallyExpanded the sheet moves between hidden and fully expanded with no
    // half-open stop. It starts hidden, so nothing shows until openBottomSheet is called.
    val sheetState = rememberBottomSheetState(
        skipPartiallyExpanded = true,
        initialValue = SheetValue.Hidden,
    )
    // While the sheet is visible, system back hides the sheet instead of leaving the screen. Once
    // it is hidden, this handler is disabled and back falls through to navigation.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }

    // Hands the content to the view model and then shows the sheet
    val openBottomSheet: (BottomSheetContent) -> Unit = remember {
        {
            // The remember call has no keys, so this lambda is created once. It captures model,
            // coroutineScope and sheetState, which are each held across recompositions.
            model.onEvent(AccountDetailAction.ChangeBottomSheetContent(it))
            coroutineScope.launch { sheetState.show() }
        }
    }

    BottomSheet(
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
    ) {
        // Choosing an account here sends SelectedAccountChanged to the selector model. That
        // changes selectedAccountId, which restarts the effect above and reloads the screen model
        // for the new account.
        WidgetContent(
            state = state.value,
            accountData = accountData.value,
            onAccountSelected = { accountModel.setEvent(SelectedAccountChanged(it)) },
            openDestination = openDestination,
            onDismiss = { coroutineScope.launch { sheetState.hide() } },
        )
    }

    // The top bar mirrors the sheet's visibility through isExpanded. Its account selector opens
    // the sheet with BottomSheetContent.Dismiss, which WidgetContent draws as the account list.
    AppScaffold(
        modifier = Modifier.fillMaxSize().screenInsets(),
        topBar = {
            AccountDetailsTopBar(
                isExpanded = sheetState.isVisible,
                appBarScrollBehaviour = it,
                accountSelectorViewState = accountData.value,
                openAccountSelector = remember(openBottomSheet) {
                    { openBottomSheet(BottomSheetContent.Dismiss) }
                },
                navigateUp = navigateUp,
            )
        },
        scrollBehavior = { TopAppBarDefaults.exitUntilCollapsedScrollBehavior() },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // A loading error replaces all of the account content with a single full-size error
            // view.
            if (state.value.errorLoading) {
                ErrorView(
                    modifier = Modifier.fillMaxSize(),
                    message = stringResource(R.string.account_details_error_loading),
                )
            } else {
                // openActivity reads the selected id only when it is clicked, through the
                // remembered State object, so it always uses the current account. With no account
                // it does nothing. openSheet wraps a server Sheet in DynamicBottomSheet before
                // opening it.
                FennoNexContent(
                    state = state.value,
                    accountData = accountData.value,
                    onTabSelected = { model.onEvent(AccountDetailAction.TabSelected(it)) },
                    openWallets = openWallets,
                    openAssetDetails = openAssetDetails,
                    addFundsToAccount = addFundsToAccount,
                    openActivity = remember(accountData, openActivity) {
                        { accountData.value.selectedAccountId?.let(openActivity) }
                    },
                    openActivityDetails = openActivityDetails,
                    openSheet = remember(openBottomSheet) {
                        { sheet: Sheet -> openBottomSheet(BottomSheetContent.DynamicBottomSheet(sheet)) }
                    },
                    openDestination = openDestination,
                )
            }
        }
    }
}

/**
 * Loads and draws one server-defined widget section. The template id picks the content, and the
 * optional account id scopes it to an account.
 */
@Composable
fun DynamicSection(
    modifier: Modifier = Modifier,
    accountId: String? = null,
    templateId: String,
    openSheet: ((Sheet) -> Unit)? = null,
    openDestination: (String) -> Unit,
    autoRefresh: Boolean = false,
) {
    // Keying the view model on templateId gives each template its own instance, so two sections on
    // one screen do not share widget state.
    val viewModel = hiltViewModel<UiTemplateViewModel>(key = templateId)
    ObserveLifecycle(viewModel)
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on accountId, so the load runs again whenever the account changes. Later changes to
    // autoRefresh do not reload the template.
    LaunchedEffect(accountId) {
        var refreshInterval: Long? = null
        // Without an account id, no request context is sent and the template loads without account
        // scoping.
        val context = accountId?.let { TemplateKey.AccountTemplates(it) }
        if (autoRefresh) {
            // With autoRefresh the section asks for polling every 2000 ms. Otherwise the interval
            // stays null.
            refreshInterval = TimeUnit.SECONDS.toMillis(2L)
        }
        viewModel.onEvent(UiTemplateEvent.LoadSectionWidgets(sectionId = templateId, pollingInterval = refreshInterval, requestParams = context))
    }

    // Nothing is drawn until the view model has produced a widget list.
    val widgets = state.widgets
    if (widgets != null) {
        // A dismissal carries the same account context as the load and the screen name
        // "accountDetails", so the view model can tell where it came from.
        NorteFen(
            modifier = modifier,
            widgets = widgets,
            openDestination = openDestination,
            dismissWidget = { widgetId ->
                val context = accountId?.let { TemplateKey.AccountTemplates(it) }
                viewModel.onEvent(UiTemplateEvent.DismissScreenWidget(widgetId, "accountDetails", context))
            },
        )
    }
}

/**
 * Shows how much of the ISA allowance is used. progress is the used fraction, for example 15000 of
 * 20000 gives 0.75 in the positive color. 20000 of 20000 gives 1.0 in the warning color, as does
 * any value above 1.
 */
@Composable
fun IsaAllowance(
    modifier: Modifier = Modifier,
    allowanceLeft: String,
    invested: String,
    progress: Float,
) {
    val title = stringResource(R.string.account_details_isa_allowance_invest)
    val subtitle = stringResource(R.string.account_details_isa_allowance_left, allowanceLeft)
    // A used-up allowance is shown in the warning color
    val progressColor = if (progress >= 1.0f) {
        MaterialTheme.colorScheme.warning
    } else {
        MaterialTheme.colorScheme.positive
    }
    ProgressCard(
        modifier = modifier,
        title = title,
        value = invested,
        subtitle = subtitle,
        progress = progress,
        progressColor = progressColor,
    )
}

/**
 * Draws one wallet as a decorative 24 dp icon next to its available-to-invest amount and a caption
 * built from that amount's currency code.
 */
@Composable
fun WalletItem(wallet: Wallet) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(walletIcon(wallet)),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.padding(start = 10.dp)) {
            Text(
                text = AmountFormatter.format(wallet.availableToInvest, null),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(
                    R.string.account_details_wallet_description,
                    wallet.availableToInvest.currency.currencyCode,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Draws a horizontal list with one item per wallet, but only when there is more than one wallet.
 * Otherwise it draws nothing.
 */
@Composable
fun WalletsRow(walletsViewModel: WalletsViewModel) {
    if (walletsViewModel.hasMultipleWallets) {
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            for (wallet in walletsViewModel.wallets) {
                item { WalletItem(wallet) }
            }
        }
    }
}

/**
 * Builds the scrolling body of the screen. FennoNexViewModel supplies the valuation, and state
 * supplies the allowance, wallets, account type and tabs. Most parts need a selected account id,
 * and the ones that need it are skipped while it is null.
 */
@Composable
fun FennoNexContent(
    model: FennoNexViewModel = hiltViewModel(),
    state: AccountDetailViewState,
    accountData: AccountSelectorViewState,
    onTabSelected: (AccountDetailsTab) -> Unit,
    openWallets: (String, Boolean) -> Unit,
    openAssetDetails: (String, String) -> Unit,
    addFundsToAccount: (String) -> Unit,
    openActivity: () -> Unit,
    openActivityDetails: (String) -> Unit,
    openSheet: (Sheet) -> Unit,
    openDestination: (String) -> Unit,
) {
    // The valuation details can switch the vertical scrolling of the content on and off
    val scrollEnabled = remember { mutableStateOf(true) }
    Column(
        modifier = (
            Modifier.fillMaxWidth().contentScroll(rememberContentScrollState(), scrollEnabled.value)
        )
    ) {
        // Keying remember on model creates the valuation flow once per view model rather than on
        // every recomposition. Until the flow first emits, the INITIAL state is used.
        val valuationData by remember(model) { model.createValuationFlow() }.collectAsStateWithLifecycle(
            initialValue = FennoNexViewState.INITIAL
        )
        // The valuation model gets its own account change event, separate from the screen model's
        // event in AccountDetailsScreen.
        LaunchedEffect(accountData.selectedAccountId) {
            accountData.selectedAccountId?.let { model.setEvent(AccountChangedViewEvent(it)) }
        }

        // The valuation block is shown only once the details are present.
        valuationData.details?.let { valuation ->
            ValuationDetails(
                modifier = Modifier.padding(bottom = 16.dp),
                valuation = valuation.toValuationSummary(),
                accountId = accountData.selectedAccountId,
                onUserTraversingValuationChart = remember(scrollEnabled) {
                    { traversing: Boolean -> scrollEnabled.value = !traversing }
                },
            )
        }

        // The progress value divides the used amount by the total allowance as floats, for example
        // 5000 used of 20000 gives 0.25. Both amounts are formatted with 2 as the second argument.
        state.isaAllowance?.let { allowance ->
            IsaAllowance(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                allowanceLeft = AmountFormatter.format(allowance.availableFundingAmount, 2),
                invested = AmountFormatter.format(allowance.usedFundingAllowance, 2),
                progress = allowance.usedFundingAllowance.amount.toFloat() / allowance.fundingAllowance.amount.toFloat(),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header takes all the remaining width, and the button keeps its intrinsic width
            // at the end of the row.
            SectionHeader(
                modifier = Modifier.weight(1.0f),
                titleRes = R.string.account_details_cash_balance,
            )
            // The button follows canAddCash. A click does nothing while no account is selected.
            TextButton(
                modifier = Modifier.width(IntrinsicSize.Max),
                text = stringResource(R.string.wallet_add_cash),
                enabled = state.canAddCash,
                onClick = { accountData.selectedAccountId?.let(addFundsToAccount) },
            )
        }

        val hasMultipleWallets = state.walletsViewModel?.hasMultipleWallets ?: false
        // With several wallets, WalletsRow adds 16 dp of bottom content padding inside the card,
        // so the card drops its own padding. With one wallet the card supplies the 16 dp itself,
        // which keeps the gap below it the same.
        val cardBottomPadding = when (hasMultipleWallets) {
            true -> 0.dp
            false -> 16.dp
        }
        ClickableCard(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = cardBottomPadding),
            onClick = {
                accountData.selectedAccountId?.let {
                    // The wallets screen gets the account id and the multiple-wallet flag. A
                    // missing walletsViewModel counts as false.
                    openWallets(it, state.walletsViewModel?.hasMultipleWallets ?: false)
                }
            },
        ) {
            state.walletsViewModel?.let { WalletsRow(it) }
        }

        // Banners load only for SIPP accounts, from the "accountBanners" template. autoRefresh is
        // left false, so they do not poll.
        if (state.accountType == AccountType.SIPP) {
            DynamicSection(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                accountId = accountData.selectedAccountId,
                templateId = "accountBanners",
                openSheet = openSheet,
                openDestination = openDestination,
            )
        }

        // The account widgets and the tabs below both need this id.
        val accountId = accountData.selectedAccountId
        accountId?.let {
            AccountWidgets(
                modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp),
                accountId = it,
                openDestination = openDestination,
            )
        }

        // The tabs appear only when both an account and a selected tab exist.
        if (accountId != null) {
            state.selectedTab?.let { tab ->
                Tabs(
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    tabs = state.tabs,
                    selectedTab = tab,
                    onNewTabSelected = onTabSelected,
                )
                // Crossfade is keyed on the tab id, so choosing a different tab fades between the
                // old and new content.
                Crossfade(targetState = tab.id, label = "Crossfade") { type ->
                    AccountTabContent(
                        type = type,
                        accountId = accountId,
                        state = state,
                        accountData = accountData,
                        onTabSelected = onTabSelected,
                        openAssetDetails = openAssetDetails,
                        openSheet = openSheet,
                        openDestination = openDestination,
                        openActivity = openActivity,
                        openActivityDetails = openActivityDetails,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.padding(top = 16.dp))
    }
}

/**
 * Draws the sheet body from the screen state. Null content draws nothing, so a shown sheet stays
 * empty until the content event has taken effect.
 */
@Composable
fun WidgetContent(
    state: AccountDetailViewState,
    accountData: AccountSelectorViewState,
    onAccountSelected: (String) -> Unit,
    openDestination: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val content = state.bottomSheetContent
    if (content != null) {
        when (content) {
            is BottomSheetContent.Dismiss -> {
                // Dismiss content is the account selector. Picking an account hides the sheet
                // first and then reports the id.
                AccountSelector(
                    accountData,
                    remember(onAccountSelected, onDismiss) {
                        { accountId: String ->
                            onDismiss()
                            onAccountSelected(accountId)
                        }
                    },
                )
            }
            is BottomSheetContent.DynamicBottomSheet -> {
                // DynamicBottomSheet draws the server sheet's widget stack. A chosen destination
                // hides the sheet before navigating to it.
                StackWidget(
                    Modifier.padding(16.dp),
                    content.sheetContent.stack,
                    remember(openDestination, onDismiss) {
                        { destination: String ->
                            onDismiss()
                            openDestination(destination)
                        }
                    },
                )
            }
            else -> {}
        }
    }
}
