/*
 * Builds the order ticket from three view models: the order, the amount available to trade, and an
 * account selector whose type depends on the trade direction. Data runs in a loop. The selected
 * account feeds a sync coroutine, changes in the available amount go back to the order view model
 * as an event, and every user action reaches a view model through setEvent. Once the order is
 * ready the screen shows only the review. Before that it shows the entry form with order type,
 * account, expiry and confirm controls. The flags held in local state only decide which selectors
 * are open.
 */
package app.orderticket

import accountselect.AccountSelectorState
import accountselect.SelectedAccountChanged
import accountselect.showAccounts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.navigation.ViewDocumentNavigation
import app.presentation.core.ObserveLifeCycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.orderticket.AvailableToTradeViewModel
import com.bralatro.mobile.android.invest.presentation.features.orderticket.ConfigureSideEffectsCollector
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketConfirmAction
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketEstimateSyncCoroutine
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderExpirySelectedHandler
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketEvent
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.BaseOrderTicketAccountSelectorViewModel
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy.AccountSelectorForBuyingViewModel
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell.AccountSelectorForSellingViewModel
import trading.order.LimitOrderStep
import trading.order.TradeDirection

/**
 * The order ticket: the amount (or, for a limit order, the price) to trade, the account it trades
 * from, and the order's outcome once placed. The view models are scoped to the ticket's route.
 */
@Composable
internal fun OrderTicketContent(
    tradeDirection: TradeDirection,
    navController: NavHostController,
    productId: String,
    closeScreen: () -> Unit,
) {
    // Each hiltViewModel call returns the same instance across recompositions for as long as its
    // owner lives.
    val orderTicketViewModel = hiltViewModel<OrderTicketViewModel>()
    val availableToTradeViewModel = hiltViewModel<AvailableToTradeViewModel>()
    // Only the subtype for this direction is created. The rest of the screen uses it through the
    // base type, so it never branches on direction again.
    val accountSelectorViewModel: BaseOrderTicketAccountSelectorViewModel = when (tradeDirection) {
        TradeDirection.BUY -> hiltViewModel<AccountSelectorForBuyingViewModel>()
        TradeDirection.SELL -> hiltViewModel<AccountSelectorForSellingViewModel>()
    }
    orderTicketViewModel.ObserveLifeCycle()
    availableToTradeViewModel.ObserveLifeCycle()
    accountSelectorViewModel.ObserveLifeCycle()

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and keeps
    // the last value otherwise.
    val viewState by orderTicketViewModel.uiState.collectAsStateWithLifecycle()
    val accountState by accountSelectorViewModel.uiState.collectAsStateWithLifecycle()
    val availableState by availableToTradeViewModel.uiState.collectAsStateWithLifecycle()
    // rememberUpdatedState keeps a single State whose value is replaced on every composition, so
    // the sync coroutine reads the current selector state rather than the state it was launched
    // with. The cast throws if the selector's state is not an AccountSelectorState.
    val selectorState = rememberUpdatedState(accountState as AccountSelectorState)
    // This cast throws in the same way if the state is of another type.
    val availableToTrade = (availableState as AvailableToTradeViewState).availableToTrade
    val context = LocalContext.current

    // Keyed on Unit, the collector starts once on entering composition and is cancelled on leaving
    // it. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        ConfigureSideEffectsCollector(orderTicketViewModel.effects, context, closeScreen).collectEffects()
    }
    // The chosen account drives both the ticket and what is available to trade.
    LaunchedEffect(selectorState.value.selectedAccount) {
        // When the selected account changes, the running sync is cancelled and a new one starts.
        OrderTicketEstimateSyncCoroutine(selectorState, orderTicketViewModel, availableToTradeViewModel).run()
    }
    // Keyed on the amount, so each new value is sent once. An equal value on recomposition sends
    // nothing.
    LaunchedEffect(availableToTrade) {
        orderTicketViewModel.setEvent(OrderTicketEvent.AvailableToTradeUpdated(availableToTrade))
    }

    // These flags use remember rather than rememberSaveable, so they reset when the composition is
    // recreated, for example after a configuration change.
    var isChoosingAccount by remember { mutableStateOf(false) }
    var isChoosingExpiry by remember { mutableStateOf(false) }
    var showCosts by remember { mutableStateOf(false) }
    val product by orderTicketViewModel.selectedProduct.collectAsStateWithLifecycle()
    var isChoosingOrderType by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(viewState.limitOrderLabelResId),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
            )
            IconButton(onClick = closeScreen) { Icon(Icons.Filled.Close, contentDescription = null) }
        }

        // Once the order is ready, the review takes the place of the whole form. Submit sends the
        // order, Confirm acknowledges the result and Reset starts over.
        if (viewState.isOrderReady) {
            // The order's result as the app shows it: its confirmation (bought, sold, or the limit order placed), failure or unknown status.
            ReviewOrder(
                product = product,
                orderTicketViewState = viewState,
                sendOrderRequest = { orderTicketViewModel.setEvent(OrderTicketEvent.Submit) },
                orderResultAcknowledged = { orderTicketViewModel.setEvent(OrderTicketEvent.Confirm) },
                viewDocument = ViewDocumentNavigation(navController),
                showCosts = showCosts,
                onShowCostsVisibilityChange = { showCosts = it },
                retry = { orderTicketViewModel.setEvent(OrderTicketEvent.Reset) },
            )
            // This ends the Column's content, so nothing below is composed while the review shows.
            return@Column
        }

        // The field always shows the view model's value. Each keystroke is sent as
        // OrderInputChanged and appears only once the state comes back. Editing is allowed only
        // when the state permits it and no order is waiting to execute.
        OutlinedTextField(
            value = viewState.value,
            onValueChange = { orderTicketViewModel.setEvent(OrderTicketEvent.OrderInputChanged(it)) },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            enabled = viewState.isValueEditable && !viewState.isWaitingForOrderExecution,
            label = { Text(stringResource(viewState.orderTypeButtonTextResId)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
        // The order type (market or limit, by value or by number of shares) is chosen from the ticket's selector.
        TextButton(onClick = { isChoosingOrderType = !isChoosingOrderType }) { Text(stringResource(viewState.orderTypeButtonTextResId)) }
        // Choosing a type sends the event and closes the selector in the same step.
        if (isChoosingOrderType) {
            OrderTypeSelector(viewState.orderType) { orderType ->
                orderTicketViewModel.setEvent(OrderTicketEvent.OrderTypeChanged(orderType))
                isChoosingOrderType = false
            }
        }
        // The message shows only when there is a validation result and it carries a message.
        viewState.quoteValidation?.msg?.let { message ->
            Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        // The label, the amount and the currency code are joined with single spaces; an amount of
        // 250 in GBP reads as the label followed by "250 GBP".
        viewState.effectiveOrder?.let { order ->
            Text(
                text = stringResource(R.string.order_ticket_quote_estimated_outlay) + " " + order.total.amount + " " + order.total.currency.currencyCode,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        TextButton(onClick = { isChoosingAccount = !isChoosingAccount }, modifier = Modifier.padding(top = 8.dp)) {
            // An account with id A1 in EUR is shown as "A1 · EUR". With no account selected, the
            // empty_string resource is shown.
            Text(
                selectorState.value.selectedAccount?.let { "${it.accountId} · ${it.walletCurrency.currencyCode}" }
                    ?: stringResource(R.string.empty_string)
            )
        }
        if (isChoosingAccount) {
            // Picking an account sends SelectedAccountChanged and closes the list. The new
            // selectedAccount then restarts the sync effect above.
            showAccounts(
                tradeDirection = tradeDirection,
                viewState = selectorState.value,
                dismiss = { isChoosingAccount = false },
                onAccountSelected = { account ->
                    accountSelectorViewModel.setEvent(SelectedAccountChanged(account))
                    isChoosingAccount = false
                },
            )
        }

        // A limit order's expiry is chosen with its price.
        if (viewState.isLimitPriceEditable) {
            // The wrapper is built with the expiry and a toggle lambda, then invoked straight away
            // to draw it. Tapping it opens or closes the selector.
            ExpiryLimitWrapper(Modifier.fillMaxWidth().padding(top = 8.dp), viewState.orderExpiryLimit, true) { isChoosingExpiry = !isChoosingExpiry }()
            if (isChoosingExpiry) {
                // The handler is given a callback that closes the selector and the view model's
                // setEvent, which together pass on the chosen expiry.
                ExpiryLimitSelector(viewState.orderExpiryLimit, OrderExpirySelectedHandler({ isChoosingExpiry = false }, orderTicketViewModel::setEvent))
            }
        }

        // The weighted spacer takes the remaining height, pushing the disclaimer and buttons to
        // the bottom.
        Spacer(Modifier.weight(1f))

        // The risk documents: a tap on a link opens the document in the ticket's document route.
        viewState.disclaimerText?.let { OrderTicketInputWrapper(productId, it, ViewDocumentNavigation(navController))() }

        // A limit order first takes its quantity or value, then its price.
        if (viewState.isLimitOrder && viewState.limitOrderStep == LimitOrderStep.SET_QUANTITY_OR_VALUE) {
            // Shown only at a limit order's first step. Tapping it moves the order to the price
            // step.
            TextButton(
                onClick = { orderTicketViewModel.setEvent(OrderTicketEvent.UpdateLimitOrderStep(LimitOrderStep.SET_PRICE)) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.order_ticket_limit_order))
            }
        }
        // Both actions send Submit, and OrderTicketConfirmAction decides which of them the tap
        // runs. The button is enabled only when submitting is allowed and no order is waiting to
        // execute.
        Button(
            onClick = OrderTicketConfirmAction(
                viewState,
                onPrimaryAction = { orderTicketViewModel.setEvent(OrderTicketEvent.Submit) },
                // A limit order is placed from its price step (the view model accepts it only there).
                onSecondaryAction = { orderTicketViewModel.setEvent(OrderTicketEvent.Submit) },
            ),
            enabled = viewState.isSubmitEnabled && !viewState.isWaitingForOrderExecution,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The label follows the trade direction, and the when covers both values of the enum.
            Text(
                stringResource(
                    when (tradeDirection) {
                        TradeDirection.BUY -> R.string.order_ticket_confirm_buy
                        TradeDirection.SELL -> R.string.order_ticket_confirm_sell
                    }
                )
            )
        }
    }
}
