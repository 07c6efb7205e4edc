/*
 * Derives order ticket values from the view state: the currency symbol and input string for the
 * current step, the limit price payload sent with an order, and the order and flags read once a
 * quote or execution result exists.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.data.api.model.LimitPriceDTO
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import presentation.util.formatIsoDateTime
import trading.order.LimitOrderStep
import trading.order.OrderDetails
import trading.order.OrderOutcome
import trading.order.OrderType
import trading.order.TradeDirection
import ordertype.isLimitOrderType
import ordertype.isMarketOrderType

/**
 * Market orders and the quantity-or-value limit step use the wallet currency, and the price step
 * uses the asset currency. A missing currency gives an empty string, and any other order type
 * throws.
 */
fun OrderTicketState.getCurrencyCode(): String {
    return when {
        orderType.isMarketOrderType -> accountSelected?.walletCurrency
        orderType.isLimitOrderType -> when (limitOrderStep) {
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> accountSelected?.walletCurrency
            LimitOrderStep.SET_PRICE -> assetCurrency
        }
        else -> throw IllegalArgumentException("Unexpected order type: $orderType")
    }?.let { it.symbol }.orEmpty()
}

fun OrderTicketState.toLimitPriceDto(): LimitPriceDTO? {
    if (orderType.isLimitOrderType) {
        // Expiry is now plus the selected expiry option's day count, in whole days.
        val expiryDate = Instant.now().plus(orderExpiryLimit.days.toLong(), ChronoUnit.DAYS)
        return LimitPriceDTO(
            value = limitOrderPrice,
            requestValidTill = expiryDate.formatIsoDateTime()
        )
    }

    return null
}

val OrderTicketState.effectiveOrder: OrderDetails?
    get() {
        // An executed order takes precedence over the quoted estimate.
        return executedOrder ?: orderEstimation?.orderQuote
    }

val OrderTicketState.isOrderReady: Boolean
    get() {
        return executedOrder != null || orderExecutionStatus is OrderOutcome.Pending || orderExecutionStatus is OrderOutcome.Failed || orderExecutionStatus is OrderOutcome.Cancelled
    }

val OrderTicketState.hasPriceChanged: Boolean
    get() {
        // While an order is being executed only a pending outcome is compared
        if (isWaitingForOrderExecution && orderExecutionStatus != OrderOutcome.Pending) {
            return false
        }
        return when (tradeDirection) {
            TradeDirection.BUY -> false
            // For BUY the comparison is false, so the getter returns true. For SELL it returns
            // true unless the executed quantity, or -1 when there is none or it doesn't parse,
            // equals maxSellQuantity.
            TradeDirection.SELL -> (executedOrder?.quantity?.let { it.toDoubleOrNull() } ?: -1) == orderEstimation?.maxSellQuantity
        } != true
    }

/**
 * During the price step this is the limit price; otherwise it is the typed order input.
 */
val OrderTicketState.value: String
    get() = when (orderType) {
        OrderType.MARKET_ORDER_BY_QUANTITY, OrderType.MARKET_ORDER_BY_VALUE -> orderInput
        OrderType.LIMIT_ORDER_BY_QUANTITY, OrderType.LIMIT_ORDER_BY_VALUE -> when (limitOrderStep) {
            LimitOrderStep.SET_PRICE -> limitOrderPrice
            LimitOrderStep.SET_QUANTITY_OR_VALUE -> orderInput
        }
    }
