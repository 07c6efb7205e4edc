/*
 * Backs the order ticket screen. It reads the product id, trade direction and any saved input from
 * the SavedStateHandle. In init it starts coroutines that watch input, account currency, order
 * type, charges, product details, prices and quotes, and they fold their results into one view
 * state. Screen events arrive through handleEvent, which updates the flows, applies reducers to
 * the state or emits effects, and sends an order only after quote and input checks pass. Many
 * public properties are aliases over the same flows and repositories, so the helper classes and
 * functions given this view model share one source of state.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import analytics.event.TradingEvent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.orderticket.AssetLatestPriceObserver
import app.orderticket.ChargesInformationLoader
import app.orderticket.ClearLoadingStateReducer
import app.orderticket.ObserveOrderTypeChanges
import app.orderticket.OrderTicketEffect
import app.orderticket.OrderTicketInputObserver
import app.orderticket.ResetStateLambda
import app.orderticket.observeOrderQuotes
import app.orderticket.observeProductDetails
import app.orderticket.observerAccountCurrency
import app.orderticket.sendOrderRequestAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import money.Money
import analytics.mparticle.MParticleTracker
import orders.ChargesRepository
import orders.OrdersRepository
import accountselect.AccountSelected
import ordertype.isLimitOrder
import ordertype.isMarketOrder
import app.preferences.AppPreferences
import invest.product.Product
import app.products.ProductsRepository
import quotes.OrderQuotesRepository
import app.orderticket.OrderTicketStyle
import trading.order.LimitOrderStep
import trading.order.OrderOutcome
import trading.order.OrderType
import trading.order.TradeDirection
import java.util.UUID

@OptIn(ExperimentalCoroutinesApi::class)
class OrderTicketViewModel(
    savedStateHandle: SavedStateHandle,
    val appPreferences: AppPreferences,
    val productsRepository: ProductsRepository,
    val quotesRepository: OrderQuotesRepository,
    val ordersRepository: OrdersRepository,
    val chargesRepository: ChargesRepository,
    val accountsRepository: AccountsRepository,
    val orderTicketStyle: OrderTicketStyle,
    val mParticleTracker: MParticleTracker,
) : BaseViewModel<OrderTicketEvent, OrderTicketViewState, OrderTicketEffect>() {

    /**
     * Random per instance; it is read and replaced through sessionId.
     */
    var requestId: String = UUID.randomUUID().toString()
    /**
     * requireNotNull throws IllegalArgumentException when the key is absent, so the view model
     * cannot be built without a product id or trade direction.
     */
    val productId: String = requireNotNull(savedStateHandle.get<String>("product_id"))
    val tradeDirection: TradeDirection = requireNotNull(savedStateHandle.get<TradeDirection>("trade_direction"))
    val amount: MutableState<OrderAmount?> = mutableStateOf(null)
    val selectedProduct = MutableStateFlow<Product?>(null)
    val latestPrice = MutableStateFlow<Money?>(null)
    /**
     * Restores typed input from saved state, with an empty string when none was saved.
     */
    val input = MutableStateFlow(savedStateHandle.get<String>("input") ?: "")
    val isMarketOpen = MutableStateFlow(false)

    // Declared before init: the coroutines that init starts read them at once.
    /** The account and wallet chosen in the account selector; null until one is chosen. */
    val accountSelectedFlow = MutableStateFlow<AccountSelected?>(null)
    /** The order type picked by the user; null until one is picked or derived from the product. */
    val orderTypeFlow = MutableStateFlow<OrderType?>(null)
    /** True while the summary sheet is open. */
    val isLoading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            OrderTicketInputObserver(this@OrderTicketViewModel).observe()
        }
        viewModelScope.launch {
            observerAccountCurrency()
        }
        viewModelScope.launch {
            // The order type is derived from the product until the user picks one.
            ObserveOrderTypeChanges()
        }
        viewModelScope.launch { ChargesInformationLoader(this@OrderTicketViewModel).load() }
        viewModelScope.launch { observeProductDetails() }
        viewModelScope.launch { observeAssetLatestPrice() }
        viewModelScope.launch { observeOrderQuotes() }
        // Only successful results update selectedProduct; a failed result leaves the last product
        // in place.
        observe(
            productsRepository.observeProduct(productId, null)
                .onEach { result -> result.getOrNull()?.let { selectedProduct.value = it } }
        )
        // tradeDirection in the state comes from createInitialState, so this reads the value taken
        // from saved state. The when has no else branch, so every TradeDirection constant must be
        // listed.
        val titleRes = when (state.value.tradeDirection) {
            TradeDirection.BUY -> R.string.order_ticket_buy_order_label
            TradeDirection.SELL -> R.string.order_ticket_sell_order_label
        }
        setState { copy(limitOrderLabelResId = titleRes) }
        viewModelScope.launch {
            // Null prices are filtered out, so assetLatestPrice keeps its last value when a status
            // result carries no mid price.
            latestPrice.filterNotNull().collect { price -> setState { copy(assetLatestPrice = price) } }
        }
    }

    // Title shown for the current step of a limit order
    private fun limitOrderTitle(orderType: OrderType, limitOrderStep: LimitOrderStep): Int = when (orderType) {
        // Both limit types share the set-price titles; only the first step differs between
        // by-quantity and by-value. For example, LIMIT_ORDER_BY_VALUE at SET_PRICE for SELL gives
        // order_ticket_limit_order_set_sell_price. Any non-limit type gets empty_string.
        OrderType.LIMIT_ORDER_BY_QUANTITY -> when (limitOrderStep) {
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> when (tradeDirection) {
                TradeDirection.BUY -> R.string.order_ticket_buy_limit_order_by_quantity
                TradeDirection.SELL -> R.string.order_ticket_sell_limit_order_by_quantity
            }
            LimitOrderStep.SET_PRICE -> when (tradeDirection) {
                TradeDirection.BUY -> R.string.order_ticket_limit_order_set_buy_price
                TradeDirection.SELL -> R.string.order_ticket_limit_order_set_sell_price
            }
        }
        OrderType.LIMIT_ORDER_BY_VALUE -> when (limitOrderStep) {
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> when (tradeDirection) {
                TradeDirection.BUY -> R.string.order_ticket_buy_limit_order_by_value
                TradeDirection.SELL -> R.string.order_ticket_sell_limit_order_by_value
            }
            LimitOrderStep.SET_PRICE -> when (tradeDirection) {
                TradeDirection.BUY -> R.string.order_ticket_limit_order_set_buy_price
                TradeDirection.SELL -> R.string.order_ticket_limit_order_set_sell_price
            }
        }
        else -> R.string.empty_string
    }

    /**
     * Checks the current state only. A market order needs positive numeric input, so "0.5" passes
     * while "", "0" and "abc" fail, because unparsable text counts as 0. A limit order passes only
     * at the price step with a positive price. Any other type throws.
     */
    private fun isOrderValid(): Boolean {
        val value = state.value
        if (value.orderType.isMarketOrder()) {
            val quantityOrValue = value.orderInput
            return quantityOrValue.isNotEmpty() && (quantityOrValue.toFloatOrNull() ?: 0f) > 0.0
        }
        if (!value.orderType.isLimitOrder()) {
            // Reached only for a type that isMarketOrder and isLimitOrder both reject; the
            // exception is thrown inside the Submit coroutine.
            throw IllegalArgumentException("Unknown order type")
        }
        return when (value.limitOrderStep) {
            // At the quantity-or-value step a limit order is never submittable; the price step
            // must come first.
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> false
            LimitOrderStep.SET_PRICE -> value.limitOrderPrice.isNotEmpty() && (value.limitOrderPrice.toFloatOrNull() ?: 0f) > 0.0
        }
    }

    /**
     * Logs a purchase only when every lookup succeeds. It returns quietly when the product result
     * fails, when the outcome is not MarketOrderExecuted (so placed limit orders are not logged),
     * or when no account is selected. Each repository flow is read for its first emission only.
     */
    suspend fun trackOrderSubmitted(orderOutcome: OrderOutcome) {
        val productDetails = productsRepository.getProduct(productId, false).first().getOrNull() ?: return
        val orderDetails = (orderOutcome as? OrderOutcome.MarketOrderExecuted)?.executedOrder ?: return
        val accountId = state.value.accountSelected?.accountId ?: return
        val accountSummary = accountsRepository.accountDetails(accountId)
            .map { result -> result.getOrNull()?.type }
            .firstOrNull()
        if (accountSummary != null) {
            mParticleTracker.logPurchase(TradingEvent(productDetails, orderDetails, accountId, accountSummary))
        }
    }

    override fun handleEvent(event: OrderTicketEvent) {
        when (event) {
            is OrderTicketEvent.OrderTypeChanged -> {
                val currentOrderType = state.value.orderType
                val newOrderType = event.orderType
                // True when both types are by value, or both are by quantity as isByQuantity
                // judges. MARKET_ORDER_BY_VALUE to LIMIT_ORDER_BY_VALUE keeps the input, while
                // MARKET_ORDER_BY_VALUE to LIMIT_ORDER_BY_QUANTITY clears it.
                val keepsInputKind =
                    ((currentOrderType == OrderType.MARKET_ORDER_BY_VALUE || currentOrderType == OrderType.LIMIT_ORDER_BY_VALUE) &&
                        (newOrderType == OrderType.MARKET_ORDER_BY_VALUE || newOrderType == OrderType.LIMIT_ORDER_BY_VALUE)) ||
                        (currentOrderType.isByQuantity() && newOrderType.isByQuantity())
                // Switching between value and quantity input clears the entered amount
                if (!keepsInputKind) {
                    viewModelScope.launch { input.emit("") }
                }
                // Runs for every type change, whether or not the input was cleared.
                OrderTypeChangeHandler(this, event)()
            }
            is OrderTicketEvent.AccountSelectedChanged -> {
                // Picking the account already selected does nothing; a different account clears
                // the input first.
                if (event.accountSelected != state.value.accountSelected) {
                    viewModelScope.launch { input.emit("") }
                    AccountSelectedHandler(this, event)()
                }
            }
            is OrderTicketEvent.OrderInputChanged -> {
                viewModelScope.launch { input.emit(event.input) }
            }
            is OrderTicketEvent.BottomSheetVisibilityChanged -> {
                SubmitEnabledCoroutine(this, event).run()
            }
            is OrderTicketEvent.ChangeBottomSheetContent -> {
                setState(QuoteStateReducer(event))
            }
            is OrderTicketEvent.Submit -> {
                // A null validation is not a blocker, so a ticket with no quote yet may still be
                // sent.
                if (state.value.quoteValidation?.isBlocker == true) {
                    setEffect { OrderTicketEffect.ShowError }
                } else {
                    viewModelScope.launch {
                        // An invalid order is dropped without any effect or error shown.
                        if (!isOrderValid()) return@launch
                        // Tracking runs only after the order has been placed.
                        sendOrderRequestAction()
                    }
                }
            }
            is OrderTicketEvent.Confirm -> {
                setEffect { OrderTicketEffect.NavigateBack }
            }
            is OrderTicketEvent.OrderExpiryLimitChanged -> {
                setState(OrderTicketStateReducer(event))
            }
            is OrderTicketEvent.AvailableToTradeUpdated -> {
                // Replaces the amount outright with the event's value, which may be null.
                amount.value = event.availableToTrade
            }
            is OrderTicketEvent.Reset -> {
                resetOrderData()
            }
            is OrderTicketEvent.UpdateLimitOrderStep -> {
                // Entering the price step always starts with an empty price; returning to the
                // first step keeps the price.
                if (event.limitOrderStep == LimitOrderStep.SET_PRICE) {
                    setState { copy(limitOrderPrice = "") }
                }
                // Any step change drops charges, estimate and validation, since they belong to the
                // previous step.
                resetCharges()
                viewModelScope.launch {
                    // Inside this reducer, orderType is the view state's field, not the flow with
                    // the same name on this class.
                    setState {
                        copy(
                            limitOrderStep = event.limitOrderStep,
                            limitOrderLabelResId = limitOrderTitle(orderType, event.limitOrderStep),
                        )
                    }
                }
            }
        }
    }

    /**
     * Takes the order type from a stored ordinal. With no stored value it uses 0, the first
     * OrderType constant. A stored number outside the enum's range throws
     * ArrayIndexOutOfBoundsException when the state is first built.
     */
    override fun createInitialState(): OrderTicketViewState = OrderTicketViewState.EMPTY.copy(
        tradeDirection = tradeDirection,
        orderType = OrderType.values()[appPreferences.preferences.getInt("last_order_type_preferred", 0)],
    )

    fun resetCharges() {
        // Clears the loading flag together with the quote results, so no spinner or figure from an
        // earlier quote remains.
        setState {
            copy(
                isLoadingQuote = false,
                costsAndChagres = null,
                orderEstimation = null,
                quoteValidation = null,
            )
        }
    }


    /** The typed amount, as the ticket's input handlers name it. */
    val inputFlow: MutableStateFlow<String> get() = input

    /**
     * Returns the same flow object as accountSelectedFlow, so a write through either is seen by
     * both.
     */
    val accountSelectedChannel: MutableStateFlow<AccountSelected?> get() = accountSelectedFlow

    /**
     * selectedOrderType and orderType both return orderTypeFlow; it is one flow under two names.
     */
    val selectedOrderType: MutableStateFlow<OrderType?> get() = orderTypeFlow
    val orderType: MutableStateFlow<OrderType?> get() = orderTypeFlow

    /** The amount available to trade in full. */
    val selectedItem: MutableState<OrderAmount?> get() = amount


    /** Sent with each order and its quotes; renewed once an order has been placed. */
    var sessionId: String
        get() = requestId
        set(value) {
            // sessionId has no storage of its own; setting it replaces requestId.
            requestId = value
        }

    /**
     * These getters return the constructor values unchanged; preferences and orderTypePreferences
     * are the same AppPreferences.
     */
    val productRepository: ProductsRepository get() = productsRepository
    val disclaimerFormatter: OrderTicketStyle get() = orderTicketStyle
    val preferences: AppPreferences get() = appPreferences
    val orderTypePreferences: AppPreferences get() = appPreferences
    val direction: TradeDirection get() = tradeDirection
    /**
     * Exposes the base class's uiState as a read-only StateFlow.
     */
    val state: StateFlow<OrderTicketViewState> get() = uiState

    /** Title for the order type at the given step. */
    fun labelResourceFor(orderType: OrderType, step: LimitOrderStep): Int = limitOrderTitle(orderType, step)

    /** Label above the input for the order type at the given step. */
    fun orderTypeTopLabel(orderType: OrderType, step: LimitOrderStep): Int = limitOrderTitle(orderType, step)

    /** A new input makes the current estimate stale. */
    fun resetState() = setState(ClearLoadingStateReducer)

    /** A new order type makes the charges, estimate and validation stale. */
    fun invalidateState() = resetCharges()

    /** Clears the ticket after an order: input, outcome and the limit fields. */
    fun resetOrderData() {
        // The input flow is cleared before the state reducers run, so input observers see the
        // empty input.
        input.value = ""
        setState(ResetStateLambda)
        // Runs after ResetStateLambda, so these execution fields end cleared whatever that reducer
        // leaves in them.
        setState { copy(isWaitingForOrderExecution = false, orderExecutionStatus = null, executedOrder = null) }
    }

    /** Keeps the limit price and the latest price in step with the product's price. */
    private suspend fun observeAssetLatestPrice() {
        // On each status result, a failed result or a missing price sets latestPrice to null,
        // which the collector in init filters out. The full result, failures included, still goes
        // to AssetLatestPriceObserver.
        productsRepository.productStatusFlow(productId, null).collect { result ->
            latestPrice.value = result.getOrNull()?.price?.mid
            AssetLatestPriceObserver(this).onResult(result)
        }
    }

    companion object {
        /**
         * Lets callers outside the class run the private check against a given view model.
         */
        fun isOrderValid(viewModel: OrderTicketViewModel): Boolean = viewModel.isOrderValid()
    }
}
