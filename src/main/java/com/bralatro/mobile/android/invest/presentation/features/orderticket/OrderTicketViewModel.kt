package com.bralatro.mobile.android.invest.presentation.features.orderticket

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import analytics.event.TradingEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.orderticket.OrderTicketEffect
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
import ordertype.isByQuantity
import ordertype.isLimitOrder
import ordertype.isMarketOrder
import app.preferences.AppPreferences
import product.Product
import app.products.ProductsRepository
import quotes.OrderQuotesRepository
import ticket.OrderTicketInteractor
import trading.order.LimitOrderStep
import trading.OrderResult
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
    val orderTicketInteractor: OrderTicketInteractor,
    val mParticleTracker: MParticleTracker,
) : BaseViewModel<OrderTicketEvent, OrderTicketViewState, OrderTicketEffect>() {

    /**
     * Generated once per view model and sent with every submit unless reassigned.
     */
    var requestId: String = UUID.randomUUID().toString()
    /**
     * Both navigation arguments are required; construction throws IllegalArgumentException if
     * either is absent.
     */
    val productId: String = requireNotNull(savedStateHandle.get<String>("product_id"))
    val tradeDirection: TradeDirection = requireNotNull(savedStateHandle.get<TradeDirection>("trade_direction"))
    val amount: MutableState<OrderAmount?> = mutableStateOf(null)
    val selectedProduct = MutableStateFlow<Product?>(null)
    val latestPrice = MutableStateFlow<Money?>(null)
    /**
     * Starts from the saved "input" entry, or empty when there is none.
     */
    val input = MutableStateFlow(savedStateHandle.get<String>("input") ?: "")
    val isMarketOpen = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            input.collect { value -> setState { copy(input = value) } }
        }
        viewModelScope.launch {
            orderTicketInteractor.observeSelectedAccount().collect { account -> setState { copy(account = account) } }
        }
        viewModelScope.launch {
            // Stays false until the first product has loaded.
            selectedProduct.filterNotNull().collect { product -> isMarketOpen.value = product.isMarketOpen }
        }
        val prices = selectedProduct.filterNotNull()
            .flatMapLatest { product -> quotesRepository.observeLatestPrice(product) }
        // Records each quote in latestPrice before it drives the charges lookup, so the displayed
        // price and the charges come from the same quote.
        val charges = flow {
            prices.collect { price ->
                latestPrice.value = price
                emit(price)
            }
        }
            .flatMapLatest { price -> chargesRepository.observeCharges(productId, price) }
            .distinctUntilChanged()
        observe(
            charges
                .onEach { chargesInformation -> setState { copy(chargesInformation = chargesInformation) } }
                .flowOn(Dispatchers.Default)
        )
        observe(
            productsRepository.observeProduct(productId, null)
                .onEach { result -> result.getOrNull()?.let { selectedProduct.value = it } }
        )
        viewModelScope.launch {
            isMarketOpen.collect { open -> setState { copy(isMarketOpen = open) } }
        }
        // Buy or sell title for the ticket; limit orders replace it per step.
        val titleRes = when (state.value.tradeDirection) {
            TradeDirection.BUY -> R.string.order_ticket_buy_order_label
            TradeDirection.SELL -> R.string.order_ticket_sell_order_label
        }
        setState { copy(title = titleRes) }
        viewModelScope.launch {
            latestPrice.filterNotNull().collect { price -> setState { copy(latestPrice = price) } }
        }
    }

    // Title shown for the current step of a limit order
    private fun limitOrderTitle(orderType: OrderType, limitOrderStep: LimitOrderStep): Int = when (orderType) {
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
     * Market orders need a positive amount. Limit orders are only valid on the price step, with a
     * positive price. Both fields must parse as numbers.
     */
    private fun isOrderValid(): Boolean {
        val value = state.value
        if (value.orderType.isMarketOrder()) {
            val quantityOrValue = value.input
            return quantityOrValue.isNotEmpty() && quantityOrValue.toFloat() > 0.0
        }
        if (!value.orderType.isLimitOrder()) {
            throw IllegalArgumentException("Unknown order type")
        }
        return when (value.limitOrderStep) {
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> false
            LimitOrderStep.SET_PRICE -> value.limitPrice.isNotEmpty() && value.limitPrice.toFloat() > 0.0
        }
    }

    private suspend fun trackOrderPlaced(orderResult: OrderResult) {
        // Tracking is skipped with nothing logged if product details, a successful result, the
        // account or its summary is missing. Failed orders are never tracked.
        val productDetails = productsRepository.observeProductDetails(productId, false).first().getOrNull() ?: return
        val orderDetails = (orderResult as? OrderResult.Success)?.details ?: return
        val accountId = state.value.account?.id ?: return
        val accountSummary = accountsRepository.observeAccount(accountId)
            .map { result -> result.getOrNull()?.summary }
            .firstOrNull()
        if (accountSummary != null) {
            mParticleTracker.track(TradingEvent(productDetails, orderDetails, accountId, accountSummary))
        }
    }

    override fun handleEvent(event: OrderTicketEvent) {
        when (event) {
            is OrderTicketEvent.ChangeOrderType -> {
                val currentOrderType = state.value.orderType
                val newOrderType = event.orderType
                // Value-to-value (for example market by value to limit by value) and
                // quantity-to-quantity switches keep the input. Any other switch clears it.
                val keepsInputKind =
                    ((currentOrderType == OrderType.MARKET_ORDER_BY_VALUE || currentOrderType == OrderType.LIMIT_ORDER_BY_VALUE) &&
                        (newOrderType == OrderType.MARKET_ORDER_BY_VALUE || newOrderType == OrderType.LIMIT_ORDER_BY_VALUE)) ||
                        (currentOrderType.isByQuantity() && newOrderType.isByQuantity())
                // Switching between value and quantity input clears the entered amount
                if (!keepsInputKind) {
                    viewModelScope.launch { input.emit("") }
                }
                viewModelScope.launch { setState { copy(orderType = event.orderType) } }
            }
            is OrderTicketEvent.AccountSelected -> {
                // Reselecting the current account changes nothing. A different account clears the
                // entered amount.
                if (event.account != state.value.account) {
                    viewModelScope.launch { input.emit("") }
                    viewModelScope.launch { setState { copy(account = event.account) } }
                }
            }
            is OrderTicketEvent.InputChanged -> {
                viewModelScope.launch { input.emit(event.input) }
            }
            is OrderTicketEvent.BottomSheetVisibilityChanged -> {
                setState { copy(isBottomSheetVisible = event.isVisible) }
            }
            is OrderTicketEvent.ChangeBottomSheetContent -> {
                setState { copy(bottomSheetContent = event.content) }
            }
            is OrderTicketEvent.Submit -> {
                // A null validation counts as no errors and lets the submit go ahead.
                if (state.value.validation?.hasErrors == true) {
                    setState { copy(isValidationErrorVisible = true) }
                } else {
                    viewModelScope.launch {
                        if (!isOrderValid()) return@launch
                        // Tracking runs only after placeOrder has returned.
                        val orderResult = ordersRepository.placeOrder(requestId, state.value)
                        trackOrderPlaced(orderResult)
                    }
                }
            }
            is OrderTicketEvent.Close -> {
                setEffect { OrderTicketEffect.Close }
            }
            is OrderTicketEvent.ChangeOrderExpiry -> {
                viewModelScope.launch { setState { copy(orderExpiry = event.orderExpiry) } }
            }
            is OrderTicketEvent.AmountChanged -> {
                amount.value = event.amount
            }
            is OrderTicketEvent.TradeAll -> {
                // Buy fills the input with the available cash and sell with the held quantity. A
                // mismatched or None amount leaves the input unchanged.
                when (tradeDirection) {
                    TradeDirection.BUY -> viewModelScope.launch {
                        val cash = amount.value as? OrderAmount.Cash ?: return@launch
                        input.emit(cash.amount.value.toPlainString())
                    }
                    TradeDirection.SELL -> viewModelScope.launch {
                        val shares = amount.value as? OrderAmount.Shares ?: return@launch
                        input.emit(shares.quantity)
                    }
                }
            }
            is OrderTicketEvent.UpdateLimitOrderStep -> {
                // A price from an earlier visit to the price step is discarded.
                if (event.limitOrderStep == LimitOrderStep.SET_PRICE) {
                    setState { copy(limitPrice = "") }
                }
                // Charges and validation computed for the previous step no longer apply.
                resetCharges()
                viewModelScope.launch {
                    setState {
                        copy(
                            limitOrderStep = event.limitOrderStep,
                            title = limitOrderTitle(orderType, event.limitOrderStep),
                        )
                    }
                }
            }
        }
    }

    override fun createInitialState(): OrderTicketViewState = OrderTicketViewState.Empty.copy(
        tradeDirection = tradeDirection,
        orderType = OrderType.values()[appPreferences.sharedPreferences.getInt("last_order_type_preferred", 0)],
    )

    fun resetCharges() {
        setState {
            copy(
                isLoadingCharges = false,
                chargesInformation = null,
                chargesError = null,
                validation = null,
            )
        }
    }
}
