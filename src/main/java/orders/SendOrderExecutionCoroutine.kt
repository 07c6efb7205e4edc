package orders

import app.mapping.toOrderTypeString
import app.mapping.toSideString
import com.bralatro.mobile.android.invest.data.api.model.ExecuteOrderRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.ExecuteOrderResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.LimitPriceDTO
import com.bralatro.mobile.android.invest.data.api.model.MoneyDTO
import java.net.SocketTimeoutException
import java.util.Currency
import trading.order.OrderOutcome
import trading.order.OrderOutcome.Cancelled
import trading.order.OrderOutcome.Failed
import trading.order.OrderOutcome.MarketOrderExecuted
import trading.order.OrderOutcome.Pending
import trading.order.OrderType
import trading.order.OrderType.LIMIT_ORDER
import trading.order.OrderType.MARKET_ORDER
import trading.order.OrderType.STOP_ENTRY
import trading.order.OrderType.STOP_LOSS
import trading.order.TradeDirection

private suspend fun OrdersRepository.placeLimitOrder(
    limitPrice: LimitPriceDTO,
    orderType: OrderType,
    side: TradeDirection,
    amount: String,
    accountId: String,
    instrumentId: String,
    expiry: String,
    orderId: String,
    currency: Currency
): OrderOutcome {
    // Limit and stop-entry orders send amount as a quantity, market and stop-loss as money in
    // currency; exactly one is non-null.
    val (quantity, money) = when (orderType) {
        LIMIT_ORDER, STOP_ENTRY -> amount to null
        MARKET_ORDER, STOP_LOSS -> null to MoneyDTO(currency.currencyCode, amount)
    }

    val orderRequest = ExecuteOrderRequestDTO(
        accountId,
        instrumentId,
        currency.currencyCode,
        quantity,
        money,
        side.toSideString(),
        orderType.toOrderTypeString(),
        limitPrice,
        expiry
    )

    try {
        val response = sinatraApi.placeOrder(orderId, orderRequest)

        if (!response.b()) return Pending

        // 200 needs an ExecuteOrderResponseDTO id, and a missing id throws into the outer catch,
        // giving Pending. 202 means Cancelled; anything else is Failed.
        val executeOrderId = when (response.a.e) {
            200 -> (response.b as? ExecuteOrderResponseDTO)?.id ?: throw IllegalArgumentException("Order Id not found")
            202 -> return Cancelled
            else -> return Failed
        }

        // Errors while looking up the status of the placed order are reported as Failed
        return try {
            MarketOrderExecuted(requireNotNull(checkOrderStatus(orderId, executeOrderId)))
        } catch (e: Exception) {
            Failed
        }
    } catch (e: SocketTimeoutException) {
        return Failed
    } catch (e: Exception) {
        return Pending
    }
}
