package app.orderticket

import androidx.navigation.compose.r_2
import com.bralatro.mobile.android.invest.data.api.model.LimitPriceDTO
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import gr.d_2
import kr.b_2
import presentation.util.DateFormatter
import qp.o_2
import trading.order.LimitOrderStep
import trading.order.OrderDetails
import trading.order.OrderOutcome
import trading.order.OrderType
import trading.order.TradeDirection
import ordertype.isLimitOrderType
import ordertype.isMarketOrderType

/**
 * Market orders use the account's wallet currency. Limit orders switch to the asset currency only
 * while the limit price is being set. Any other order type throws, and a missing currency gives an
 * empty string.
 */
fun OrderTicketState.getCurrencyCode(): String {
    return when {
        orderType.isMarketOrderType -> accountSelected?.walletCurrency
        orderType.isLimitOrderType -> when (limitOrderStep) {
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> accountSelected?.walletCurrency
            LimitOrderStep.SET_PRICE -> assetCurrency
        }
        else -> throw IllegalArgumentException("Unexpected order type: $orderType")
    }?.let { r_2.c(it) }.orEmpty()
}

/**
 * Only limit order types carry limit price data; every other type returns null.
 */
fun OrderTicketState.toLimitPriceDto(): LimitPriceDTO? {
    if (orderType.isLimitOrderType) {
        val expiryDate = d_2.u().d(orderExpiryLimit.days.toLong(), b_2.DAYS)
        return LimitPriceDTO(
            limitPrice = limitOrderPrice,
            expiryDate = DateFormatter.format(expiryDate)
        )
    }

    return null
}

val OrderTicketState.effectiveOrder: OrderDetails?
    get() {
        // An executed order takes precedence over the estimated quote.
        return executedOrder ?: orderEstimation?.orderQuote
    }

val OrderTicketState.isOrderReady: Boolean
    get() {
        // Ready once an order was executed or the outcome is pending, failed or cancelled.
        return executedOrder != null || orderExecutionStatus is OrderOutcome.Pending || orderExecutionStatus is OrderOutcome.Failed || orderExecutionStatus is OrderOutcome.Cancelled
    }

val OrderTicketState.hasPriceChanged: Boolean
    get() {
        // While an order is being executed only a pending outcome is compared
        if (isWaitingForOrderExecution && orderExecutionStatus != OrderOutcome.Pending) {
            return false
        }
        // The result is negated, so BUY always reports a change. SELL reports none only when the
        // executed quantity equals maxSellQuantity; with no executed order, -1 is compared.
        return when (tradeDirection) {
            TradeDirection.BUY -> false
            TradeDirection.SELL -> (executedOrder?.quantity?.let { o_2.d(it) } ?: -1) == orderEstimation?.maxSellQuantity
        } != true
    }

val OrderTicketState.value: String
    get() = when (orderType) {
        OrderType.MARKET_ORDER_BY_QUANTITY, OrderType.MARKET_ORDER_BY_VALUE -> orderInput
        OrderType.LIMIT_ORDER_BY_QUANTITY, OrderType.LIMIT_ORDER_BY_VALUE -> when (limitOrderStep) {
            LimitOrderStep.SET_PRICE -> limitOrderPrice
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> orderInput
        }
    }
