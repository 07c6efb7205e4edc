/*
 * Builds the order ticket screen: an amount field with a header, a line of validation, price or
 * availability text, a quote summary, an account or validity row and a submit button, plus one
 * modal sheet whose content switches between order type, account, validity, term definition and
 * review. OrderTicketScreen gets activity-scoped view models for the product, account selection,
 * available-to-trade figures and the ticket itself. It collects their state and passes plain
 * values and callbacks down to the stateless OrderTicketContent and OrderTypeContent. User actions
 * go back up as OrderTicketEvent or AccountSelectorEvent calls, and every sheet opener sets the
 * sheet content through an event before calling show(). Effects keep the view models in step: a
 * new selected account goes to both the available-to-trade and ticket view models, available
 * amounts are forwarded to the ticket, and hiding the sheet sends BottomSheetHidden.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import account.AccountSelectorEvent
import account.AccountSelectorSheet
import account.AccountSelectorViewState
import amountinput.AmountInputType
import amountinput.AmountTextField
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import invest.product.AssetClass
import asset.Product
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.data.api.model.Validation
import com.bralatro.mobile.android.invest.presentation.common.ProductDetailsViewModel
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.termdefinition.TermDefinitionSheet
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.BaseOrderTicketAccountSelectorViewModel
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy.AccountSelectorForBuyingViewModel
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell.AccountSelectorForSellingViewModel
import app.ui.components.TextButton as AppButton
import app.ui.components.Button as AppButton
import app.ui.components.Card as AppCard
import app.ui.components.AppScaffold
import components.LoadingDots
import app.ui.components.BottomSheet as ModalSheet
import app.ui.components.ProductDetailsViewState
import app.ui.components.TopAppBarScaffold as ProductTopBar
import app.ui.components.rememberBottomSheetState as rememberModalSheetState
import app.documents.model.ContractNoteDocument
import java.util.Currency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import order.LimitPriceMode
import trading.order.OrderType
import order.OrderValidity
import order.Quote
import trading.order.TradeDirection
import theme.surfaceElevated
import theme.warning
import trading.isLimitOrder
import util.MoneyFormatter
import util.QuantityFormatter
import presentation.util.accountTypeLabel
import presentation.util.findActivity
import viewmodel.ViewModelLifecycleEffect

/**
 * Stateless main layout of the ticket, driven only by its parameters; every user action is
 * reported through a callback and nothing is changed here. isBottomSheetVisible is passed down so
 * the amount field drops focus and the tappable rows ignore taps while a sheet is open.
 */
@Composable
private fun OrderTicketContent(
    modifier: Modifier = Modifier,
    tradeDirection: TradeDirection,
    productState: ProductDetailsViewState,
    viewState: OrderTicketViewState,
    accountState: AccountSelectorViewState,
    availableToTradeState: AvailableToTradeViewState,
    isBottomSheetVisible: Boolean,
    onAmountChange: (String) -> Unit,
    onOrderTypeClick: () -> Unit,
    onTradeAll: () -> Unit,
    onShowDefinition: (String) -> Unit,
    onAccountClick: () -> Unit,
    onOrderValidityClick: () -> Unit,
    onSetPrice: () -> Unit,
    onReview: () -> Unit,
    onClose: () -> Unit,
) {
    // imePadding on the scaffold lifts the whole screen above the soft keyboard, so the submit
    // button stays reachable while the amount is typed.
    AppScaffold(
        modifier = Modifier.fillMaxSize().imePadding(),
        topBar = { ProductTopBar(productState.product, onClose, false, null, it) },
    ) { padding ->
        Column(
            modifier = modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header depends on asset class: STOCK, ETF, BOND and OPTION get the
            // estimated-outlay block, FUND gets a centred info line that opens a term definition,
            // and any other class gets no header.
            when (viewState.assetClass) {
                // The order-type action is hidden while the price field is shown, so the order
                // type cannot be changed from here during the price step.
                AssetClass.STOCK, AssetClass.ETF, AssetClass.BOND, AssetClass.OPTION -> EstimatedOutlayBlock(
                    visible = viewState.isAllSelected,
                    labelRes = viewState.headerTitleRes,
                    textRes = viewState.headerTextRes,
                    actionLabelRes = viewState.headerActionRes,
                    showAction = !viewState.showPriceField,
                    isBottomSheetVisible = isBottomSheetVisible,
                    onClick = onOrderTypeClick,
                )

                // The info icon opens the TermDefinition sheet for infoContentKey through
                // onShowDefinition.
                AssetClass.FUND -> InfoRow(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    text = stringResource(viewState.infoTextRes),
                    onClick = { onShowDefinition(viewState.infoContentKey) },
                )

                else -> {}
            }

            // This spacer and the one after the trade-all button have equal weights, so any free
            // height in the column is split evenly between them.
            Spacer(Modifier.weight(1f))

            // The error style needs both a blocking quote validation and user input; a blocker on
            // the untouched starting value (hasUserInput false) leaves the field in its normal
            // style.
            AmountInput(
                modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
                inputType = viewState.amountInputType(),
                enabled = viewState.isValueEditable,
                text = viewState.amountText(),
                isError = viewState.quoteValidation?.blocker == true && viewState.hasUserInput,
                isBottomSheetVisible = isBottomSheetVisible,
                onValueChange = onAmountChange,
            )

            // The minimum height of 30dp keeps this slot from shrinking when its content changes
            // between a validation message, the latest price and the availability text, so the
            // rows below do not jump.
            Box(Modifier.defaultMinSize(minHeight = 30.dp), contentAlignment = Alignment.Center) {
                // Priority order: validation, but only once the user has typed, then the latest
                // price when the price field is shown, and otherwise the cash or holdings
                // available. If the price field is shown but there is no latest price yet, the
                // slot stays empty.
                if (viewState.showValidation && viewState.hasUserInput) {
                    ValidationMessage(validation = viewState.quoteValidation)
                } else if (viewState.showPriceField) {
                    val latestPrice = viewState.assetLatestPrice
                    if (latestPrice != null) {
                        // The label and the price are one annotated string, so only the price span
                        // is bold.
                        val text = buildAnnotatedString {
                            append(stringResource(R.string.order_ticket_asset_latest_price))
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(MoneyFormatter.format(latestPrice, null))
                            }
                        }
                        Text(text, style = MaterialTheme.typography.bodySmall)
                    }
                } else {
                    // Availability text is taken from the available-to-trade view model, not from
                    // the ticket state.
                    OrderTicketAvailableText(availableToTradeState)
                }
            }

            // Once the whole amount is selected, the trade-all button is removed and the header
            // label in EstimatedOutlayBlock shows instead.
            if (!viewState.isAllSelected) {
                TradeAllButton(tradeDirection, onTradeAll)
            }

            Spacer(Modifier.weight(1f))

            // The loading dots are always laid out next to the summary, and only their alpha
            // changes (1 with no quote, 0 once one arrives), so the row width stays the same when
            // the quote loads.
            if (viewState.showQuote) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    QuoteSummary(viewState) { onShowDefinition(viewState.quoteContentKey) }
                    LoadingDots(
                        Modifier.weight(1f).padding(start = 8.dp).alpha(if (viewState.quote == null) 1f else 0f),
                        true,
                        6,
                    )
                }
            }

            // Only one of the two rows is shown: the account picker when showAccount is set,
            // otherwise the order validity picker.
            if (viewState.showAccount) {
                PriceRow(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
                    label = accountTypeLabel(accountState.accountType),
                    currency = accountState.currency,
                    showCurrency = accountState.isMultiCurrency,
                    isBottomSheetVisible = isBottomSheetVisible,
                    onClick = { onAccountClick() },
                )
            } else {
                OrderTypeRow(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
                    orderValidity = viewState.orderValidity,
                    isBottomSheetVisible = isBottomSheetVisible,
                    onClick = { onOrderValidityClick() },
                )
            }

            // Both when expressions have no else branch, so adding an order type or limit price
            // mode requires a label choice here. Example: LIMIT_ORDER_BY_VALUE in SET_AMOUNT gives
            // the continue label, and the same order in SET_PRICE gives the review label.
            val buttonLabelRes = when (viewState.orderType) {
                OrderType.MARKET_ORDER_BY_VALUE, OrderType.MARKET_ORDER_BY_QUANTITY -> R.string.order_ticket_review_order
                OrderType.LIMIT_ORDER_BY_QUANTITY, OrderType.LIMIT_ORDER_BY_VALUE -> when (viewState.limitPriceMode) {
                    LimitPriceMode.SET_AMOUNT -> R.string.order_ticket_continue
                    LimitPriceMode.SET_PRICE -> R.string.order_ticket_review_order
                }
            }
            // Enabled state comes only from isSubmitEnabled. The click handler repeats the branch
            // used for the label, so a label of continue always leads to onSetPrice and a label of
            // review always leads to onReview.
            AppButton(
                Modifier.fillMaxWidth().padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                ButtonStyle.PRIMARY,
                viewState.isSubmitEnabled,
                stringResource(buttonLabelRes),
                {
                    // A limit order still in amount entry continues to the price step
                    if (viewState.orderType.isLimitOrder() && viewState.limitPriceMode == LimitPriceMode.SET_AMOUNT) {
                        onSetPrice()
                    } else {
                        onReview()
                    }
                },
            )
        }
    }
}

/**
 * Screen entry point that connects the view models, the modal sheet, back handling and navigation
 * callbacks to OrderTicketContent. tradeDirection selects which account selector view model is
 * used, and openLimitOrderSetPrice receives the order reference id when a limit order moves to its
 * price step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderTicketScreen(
    tradeDirection: TradeDirection,
    viewDocument: (ContractNoteDocument) -> Unit,
    openLimitOrderSetPrice: (String) -> Unit,
    navigateUp: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // requireNotNull throws IllegalArgumentException with this message if no Activity can be found
    // from the composition context; the activity is required because all view models below are
    // scoped to it.
    val activity = requireNotNull(findActivity(LocalContext.current)) { "OrderTicketActivity not found" }

    // Passing the activity as the owner scopes each view model to the activity, so other screens
    // in the same activity that ask for these types with that owner get the same instances and the
    // same state.
    val productViewModel = hiltViewModel<ProductDetailsViewModel>(activity)
    // Both buy and sell selectors are used through the base type, so the rest of the screen only
    // sees its state and onEvent.
    val accountSelectorViewModel: BaseOrderTicketAccountSelectorViewModel = when (tradeDirection) {
        TradeDirection.BUY -> hiltViewModel<AccountSelectorForBuyingViewModel>(activity).also { ViewModelLifecycleEffect(it) }
        TradeDirection.SELL -> hiltViewModel<AccountSelectorForSellingViewModel>(activity).also { ViewModelLifecycleEffect(it) }
    }
    val orderTicketViewModel = hiltViewModel<OrderTicketViewModel>(activity).also { ViewModelLifecycleEffect(it) }
    val availableToTradeViewModel = hiltViewModel<AvailableToTradeViewModel>(activity).also { ViewModelLifecycleEffect(it) }

    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so the
    // State objects keep their last values while the screen is in the background.
    val productState = productViewModel.state.collectAsStateWithLifecycle()
    val viewState = orderTicketViewModel.state.collectAsStateWithLifecycle()
    val accountState = accountSelectorViewModel.state.collectAsStateWithLifecycle()
    val availableToTradeState = availableToTradeViewModel.state.collectAsStateWithLifecycle()

    // The callback receives the sheet's target value. It hides the keyboard when the target is
    // Hidden and returns whether the current view state lets the sheet be dismissed, read through
    // readViewState so it sees the latest state and not the state captured when the sheet state
    // was remembered.
    val sheetState = rememberModalSheetState(
        true,
        { sheetValue ->
            if (sheetValue == SheetValue.Hidden) {
                keyboardController?.hide()
            }
            readViewState(viewState).isSheetDismissible()
        },
        SheetValue.Hidden,
    )

    // The onResume callback hides the soft keyboard each time the screen is resumed.
    LocalLifecycleObserver(onResume = { keyboardController?.hide() })

    // Keyed on sheet visibility, so the saved flag is re-created from the current visibility
    // whenever the sheet opens or closes; close() sets it to true before navigating up.
    val isSheetHidden = rememberSaveable(sheetState.isVisible) { mutableStateOf(!sheetState.isVisible) }
    // The review acknowledgement is kept here, outside the sheet, so it survives the sheet content
    // being recomposed. Plain remember means it resets to false if the activity is recreated.
    val isAcknowledged = remember { mutableStateOf(false) }

    // Both steps run in one launched coroutine, so the flag is set before navigateUp is called.
    val close: () -> Unit = {
        coroutineScope.launch {
            isSheetHidden.value = true
            navigateUp()
        }
    }

    // Back is intercepted only while the sheet is visible or the order is a limit order; in every
    // other case the system handles back. With the sheet open, back hides it only if the view
    // state allows dismissal and is otherwise ignored. With the sheet closed on a limit order,
    // back runs close().
    BackHandler(sheetState.isVisible || viewState.value.orderType.isLimitOrder()) {
        if (sheetState.isVisible) {
            if (readViewState(viewState).isSheetDismissible()) {
                coroutineScope.launch { sheetState.hide() }
            }
        } else {
            close()
        }
    }

    // The close lambda is handed to the effect handler as its back navigation, so effects that
    // navigate back also set the sheet-hidden flag first.
    ScreenEffects(orderTicketViewModel.effects, close)

    // Runs on first composition and again whenever the selected account changes. The
    // available-to-trade view model is told first, then the ticket view model gets AccountChanged
    // with the same account.
    LaunchedEffect(accountState.value.selectedAccount) {
        availableToTradeViewModel.onAccountChanged(accountState.value.selectedAccount)
        orderTicketViewModel.onEvent(OrderTicketEvent.AccountChanged(accountState.value.selectedAccount))
    }

    // Runs on every change of sheet visibility, and also on first composition while the sheet
    // starts hidden, so BottomSheetHidden is sent once at start-up as well as after each close.
    // Opening the sheet hides the keyboard.
    LaunchedEffect(sheetState.isVisible) {
        if (sheetState.isVisible) {
            keyboardController?.hide()
        } else {
            orderTicketViewModel.onEvent(OrderTicketEvent.BottomSheetHidden)
        }
    }

    // Each new available amount from the available-to-trade view model is forwarded to the ticket
    // view model as AvailableToTradeChanged.
    LaunchedEffect(availableToTradeState.value.orderAmount) {
        orderTicketViewModel.onEvent(OrderTicketEvent.AvailableToTradeChanged(availableToTradeState.value.orderAmount))
    }

    // In dark theme the scrim is a faint white overlay: 5% alpha behind the review sheet and 10%
    // behind the others. Light theme uses the Material default scrim.
    val scrimColor = if (isSystemInDarkTheme()) {
        if (viewState.value.bottomSheetContent is BottomSheetContent.Review) {
            Color.White.copy(alpha = 0.05f)
        } else {
            Color.White.copy(alpha = 0.1f)
        }
    } else {
        BottomSheetDefaults.ScrimColor
    }
    // Review content sits on the elevated surface colour; every other sheet uses the plain
    // background colour.
    val containerColor = if (viewState.value.bottomSheetContent is BottomSheetContent.Review) {
        MaterialTheme.colorScheme.surfaceElevated
    } else {
        MaterialTheme.colorScheme.background
    }

    // One sheet serves every kind of sheet content; what it shows is set by the bottomSheetContent
    // field in the ticket state, not by separate sheets.
    ModalSheet(
        modifier = Modifier.fillMaxWidth(),
        scrimColor = scrimColor,
        containerColor = containerColor,
        sheetState = sheetState,
    ) {
        // Every selection made in the sheet ends by calling onDismiss, which hides the sheet in a
        // coroutine; hiding it then triggers the BottomSheetHidden effect above.
        OrderTypeContent(
            viewState = readViewState(viewState),
            accountState = accountState.value,
            product = productState.value.product,
            onEvent = { orderTicketViewModel.onEvent(it) },
            onAccountSelectorEvent = { accountSelectorViewModel.onEvent(it) },
            onDismiss = { coroutineScope.launch { sheetState.hide() } },
            viewDocument = viewDocument,
            isAcknowledged = isAcknowledged.value,
            onAcknowledgedChange = { isAcknowledged.value = it },
        )
    }

    // State values are unwrapped here, so OrderTicketContent recomposes with plain snapshots and
    // never holds the State objects.
    OrderTicketContent(
        tradeDirection = tradeDirection,
        productState = productState.value,
        viewState = viewState.value,
        accountState = accountState.value,
        availableToTradeState = availableToTradeState.value,
        isBottomSheetVisible = sheetState.isVisible,
        onAmountChange = { orderTicketViewModel.onEvent(OrderTicketEvent.OrderInputChanged(it)) },
        onOrderTypeClick = {
            coroutineScope.launch {
                // The content event is sent before show() in the same coroutine, so the sheet
                // opens with the order-type selector and not the previous content.
                orderTicketViewModel.onEvent(
                    OrderTicketEvent.ChangeBottomSheetContent(BottomSheetContent.OrderTypeSelection)
                )
                sheetState.show()
            }
        },
        onTradeAll = { orderTicketViewModel.onEvent(OrderTicketEvent.TradeAll) },
        onShowDefinition = { contentKey ->
            orderTicketViewModel.onEvent(
                OrderTicketEvent.ChangeBottomSheetContent(BottomSheetContent.TermDefinition(contentKey))
            )
            coroutineScope.launch { sheetState.show() }
        },
        onAccountClick = {
            orderTicketViewModel.onEvent(OrderTicketEvent.ChangeBottomSheetContent(BottomSheetContent.Account))
            coroutineScope.launch { sheetState.show() }
        },
        onOrderValidityClick = {
            orderTicketViewModel.onEvent(
                OrderTicketEvent.ChangeBottomSheetContent(BottomSheetContent.OrderValiditySelection)
            )
            coroutineScope.launch { sheetState.show() }
        },
        onSetPrice = {
            val orderReference = readViewState(viewState).orderReference
            if (orderReference != null) {
                // Both the order reference and its id must be present; if either is null the tap
                // does nothing and the mode stays SET_AMOUNT.
                val orderReferenceId = orderReference.id
                if (orderReferenceId != null) {
                    // The mode changes to SET_PRICE before navigation, so back on this screen the
                    // button reads review and a tap opens the review sheet instead of the price
                    // step again.
                    orderTicketViewModel.onEvent(OrderTicketEvent.LimitPriceModeChanged(LimitPriceMode.SET_PRICE))
                    openLimitOrderSetPrice(orderReferenceId)
                }
            }
        },
        onReview = {
            orderTicketViewModel.onEvent(OrderTicketEvent.ChangeBottomSheetContent(BottomSheetContent.Review))
            coroutineScope.launch { sheetState.show() }
        },
        onClose = close,
    )
}

/**
 * Turns the available-to-trade amount into one centred line of small text. Cash shows the
 * formatted cash balance. Shares picks a shares or units plural by asset class;
 * QuantityFormatter.pluralCount selects the plural form, while the raw quantity and the formatted
 * market value fill the placeholders. None gives an empty line.
 */
@Composable
fun OrderTicketAvailableText(viewState: AvailableToTradeViewState) {
    val text = when (val amount = viewState.orderAmount) {
        is OrderAmount.Cash -> {
            stringResource(R.string.order_ticket_account_cash_available, MoneyFormatter.format(amount.amount, null))
        }

        is OrderAmount.Shares -> {
            val pluralRes = when (viewState.assetClass) {
                AssetClass.STOCK, AssetClass.ETF, AssetClass.BOND, AssetClass.OPTION ->
                    R.plurals.shares_available_to_sell
                AssetClass.FUND -> R.plurals.units_available_to_sell
                else -> R.string.empty_string
            }
            pluralStringResource(
                pluralRes,
                QuantityFormatter.pluralCount(amount.quantity),
                amount.quantity,
                MoneyFormatter.format(amount.marketValue, null),
            )
        }

        is OrderAmount.None -> ""
    }
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = contentColorFor(MaterialTheme.colorScheme.background),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Reads state.value at the moment of the call. Lambdas that run later, such as sheet callbacks,
 * back handling and onSetPrice, use it to get the current ticket state and not the value captured
 * when they were created.
 */
private fun readViewState(state: State<OrderTicketViewState>): OrderTicketViewState {
    return state.value
}

/**
 * Collects one-off effects from the ticket view model and handles each with the current Android
 * context and the back-navigation callback.
 */
@Composable
private fun ScreenEffects(effectFlow: Flow<OrderTicketEffect>, onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    // Keyed on Unit, the collector starts once each time this enters composition and is cancelled
    // when it leaves. It keeps the flow, context and callback it captured at that start.
    LaunchedEffect(Unit) {
        effectFlow.collect { effect -> effect.handle(context, onNavigateBack) }
    }
}

/**
 * Wraps the shared amount text field and adds focus handling: the field requests focus on each
 * resume, and it gives up focus when a sheet opens so the keyboard does not stay up under the
 * sheet.
 */
@Composable
private fun AmountInput(
    modifier: Modifier = Modifier,
    inputType: AmountInputType,
    enabled: Boolean = true,
    text: String,
    isError: Boolean = false,
    isBottomSheetVisible: Boolean,
    onValueChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The remembered requester is passed into the text field, so focus requests on resume go to
    // this field.
    val focusRequester = remember { FocusRequester() }
    LocalLifecycleObserver(onResume = { focusRequester.requestFocus() })
    // Runs on every change of sheet visibility but only acts when the sheet becomes visible;
    // closing the sheet does not restore focus.
    LaunchedEffect(isBottomSheetVisible) {
        if (isBottomSheetVisible) {
            focusManager.clearFocus()
        }
    }
    AmountTextField(modifier, text, enabled, 10, inputType, isError, onValueChange, focusRequester)
}

/**
 * Tappable card showing the account type label, with the currency code on the right only for
 * multi-currency accounts. Taps are ignored while a sheet is visible, so a second sheet cannot be
 * requested over the open one.
 */
@Composable
internal fun PriceRow(
    modifier: Modifier,
    label: String,
    currency: Currency,
    showCurrency: Boolean,
    isBottomSheetVisible: Boolean,
    onClick: () -> Unit,
) {
    AppCard(modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = !isBottomSheetVisible, onClick = onClick)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, style = MaterialTheme.typography.titleMedium)
            if (showCurrency) {
                // currencyCode is the ISO 4217 code of the java.util.Currency, for example a
                // three-letter code such as USD.
                Text(currency.currencyCode, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/**
 * Shows the invest-all label for buys and the sell-all label for sells; both call the same
 * tradeAll callback.
 */
@Composable
fun TradeAllButton(tradeDirection: TradeDirection, tradeAll: () -> Unit) {
    val text = when (tradeDirection) {
        TradeDirection.BUY -> stringResource(R.string.order_ticket_invest_all)
        TradeDirection.SELL -> stringResource(R.string.order_ticket_sell_all)
    }
    TextButton(onClick = tradeAll) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Centred text followed by a 24dp info icon button. The 8dp start padding is inside the 24dp size,
 * so the icon area is smaller than the touch size suggests.
 */
@Composable
private fun InfoRow(modifier: Modifier, text: String, onClick: () -> Unit) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        IconButton(
            onClick = onClick,
            modifier = Modifier.height(24.dp).width(24.dp).padding(start = 8.dp),
        ) {
            Icon(Icons.Outlined.Info, contentDescription = null)
        }
    }
}

/**
 * Chooses the sheet body from bottomSheetContent. Selections from the order type, validity and
 * account sheets are reported first and then the sheet is dismissed, so the new value is in the
 * view model before BottomSheetHidden arrives. The review sheet turns confirm and cancel into
 * OrderTicketEvent.Confirm and OrderTicketEvent.Cancel, and any other content value renders
 * nothing.
 */
@Composable
private fun OrderTypeContent(
    viewState: OrderTicketViewState,
    accountState: AccountSelectorViewState,
    product: Product?,
    onEvent: (OrderTicketEvent) -> Unit,
    onAccountSelectorEvent: (AccountSelectorEvent) -> Unit,
    onDismiss: () -> Unit,
    viewDocument: (ContractNoteDocument) -> Unit,
    isAcknowledged: Boolean,
    onAcknowledgedChange: (Boolean) -> Unit,
) {
    when (val content = viewState.bottomSheetContent) {
        is BottomSheetContent.OrderTypeSelection -> OrderTypeSelector(
            orderType = viewState.orderType,
            onSelected = { orderType ->
                onEvent(OrderTicketEvent.OrderTypeSelected(orderType))
                onDismiss()
            },
        )

        is BottomSheetContent.Account -> AccountSelectorSheet(viewState.tradeDirection, accountState, onDismiss) { event ->
            onAccountSelectorEvent(event)
            // The selector event goes to the account selector view model; the ticket learns of a
            // new account only through the selected-account effect in OrderTicketScreen.
            onDismiss()
        }

        is BottomSheetContent.TermDefinition -> TermDefinitionSheet(content.contentKey) { onDismiss() }

        is BottomSheetContent.Review -> OrderReviewSheet(
            product,
            viewState,
            { onEvent(OrderTicketEvent.Confirm) },
            { onEvent(OrderTicketEvent.Cancel) },
            viewDocument,
            isAcknowledged,
            onAcknowledgedChange,
            onDismiss,
        )

        is BottomSheetContent.OrderValiditySelection -> OrderValiditySelector(viewState.orderValidity) { validity ->
            onEvent(OrderTicketEvent.OrderValiditySelected(validity))
            onDismiss()
        }

        else -> {}
    }
}

/**
 * Header block with four cases. visible alone shows the label. showAction alone shows the text
 * with the action button inline. Both show the label above a lone action button. Neither shows
 * nothing. visible comes from isAllSelected and showAction is false during the price step.
 */
@Composable
private fun EstimatedOutlayBlock(
    visible: Boolean,
    labelRes: Int,
    textRes: Int,
    actionLabelRes: Int,
    showAction: Boolean,
    isBottomSheetVisible: Boolean,
    onClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        if (visible) {
            Text(
                stringResource(labelRes),
                Modifier.offset(y = 8.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        }
        if (showAction) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!visible) {
                    Text(stringResource(textRes), style = MaterialTheme.typography.titleMedium)
                }
                TextButton(onClick = onClick) {
                    Text(stringResource(actionLabelRes), style = MaterialTheme.typography.titleMedium)
                }
            }
        }
    }
}

/**
 * Tappable card showing the current order validity; like PriceRow, it ignores taps while a sheet
 * is visible.
 */
@Composable
private fun OrderTypeRow(
    modifier: Modifier,
    orderValidity: OrderValidity,
    isBottomSheetVisible: Boolean,
    onClick: () -> Unit,
) {
    AppCard(modifier) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = !isBottomSheetVisible, onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The validity is shown by its name property as-is, with no string resource or
            // formatting.
            Text(orderValidity.name)
        }
    }
}

/**
 * Shows the estimated quote with a label chosen by direction and order type, a spinner while the
 * quote loads, and an info button. Orders by value always estimate shares. Orders by quantity
 * estimate outlay for buys and proceeds for sells, so a SELL with LIMIT_ORDER_BY_QUANTITY reads as
 * estimated proceeds.
 */
@Composable
internal fun QuoteSummary(viewState: OrderTicketViewState, onInfoClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val label = when (viewState.tradeDirection) {
            TradeDirection.BUY -> when (viewState.orderType) {
                OrderType.MARKET_ORDER_BY_VALUE -> stringResource(R.string.order_ticket_quote_estimated_shares)
                OrderType.MARKET_ORDER_BY_QUANTITY -> stringResource(R.string.order_ticket_quote_estimated_outlay)
                OrderType.LIMIT_ORDER_BY_QUANTITY -> stringResource(R.string.order_ticket_quote_estimated_outlay)
                OrderType.LIMIT_ORDER_BY_VALUE -> stringResource(R.string.order_ticket_quote_estimated_shares)
            }

            TradeDirection.SELL -> when (viewState.orderType) {
                OrderType.MARKET_ORDER_BY_VALUE -> stringResource(R.string.order_ticket_quote_estimated_shares)
                OrderType.MARKET_ORDER_BY_QUANTITY -> stringResource(R.string.order_ticket_quote_estimated_proceeds)
                OrderType.LIMIT_ORDER_BY_QUANTITY -> stringResource(R.string.order_ticket_quote_estimated_proceeds)
                OrderType.LIMIT_ORDER_BY_VALUE -> stringResource(R.string.order_ticket_quote_estimated_shares)
            }
        }
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        // A share quote is shown as a formatted quantity and an amount quote as formatted money;
        // with no quote the value shows as "0" while the loading dots beside the summary stay
        // visible.
        val quoteText = when (val quote = viewState.quote) {
            is Quote.Shares -> QuantityFormatter.format(quote.quantity)
            is Quote.Amount -> MoneyFormatter.format(quote.amount, null)
            null -> "0"
        }
        Text(
            quoteText,
            Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall,
        )

        // The spinner is added only while the quote is loading, with a spacer of 8dp start padding
        // in front of it.
        if (viewState.isLoadingQuote) {
            Spacer(Modifier.padding(start = 8.dp))
            CircularProgressIndicator(Modifier.width(16.dp).height(16.dp), strokeWidth = 2.dp)
        }

        IconButton(
            onClick = { onInfoClick() },
            modifier = Modifier.height(24.dp).width(24.dp).padding(start = 8.dp),
        ) {
            Icon(Icons.Outlined.Info, contentDescription = null)
        }
    }
}

/**
 * Shows the validation message in a small rounded box. With a null validation the text is empty
 * and the background is transparent, so nothing visible is drawn but the box still takes up space.
 * Blocking validations use the error colour and all others use the warning colour. The modifier
 * parameter styles the text, not the outer box.
 */
@Composable
internal fun ValidationMessage(
    modifier: Modifier = Modifier,
    validation: Validation?,
) {
    Box(Modifier.padding(horizontal = 16.dp)) {
        Text(
            validation?.message ?: "",
            modifier
                .clip(RoundedCornerShape(4.dp))
                .background(if (validation == null) Color.Transparent else MaterialTheme.colorScheme.surfaceVariant)
                .padding(4.dp),
            color = if (validation?.blocker == true) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.warning,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
