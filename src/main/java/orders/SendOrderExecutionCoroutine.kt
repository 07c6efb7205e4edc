/*
 * Places an order and maps the reply to an OrderOutcome. The amount is sent as a quantity or as
 * money, depending on the order type. A 200 reply triggers a status lookup for the created order.
 * The result is MarketOrderExecuted with that status, or Failed if the lookup errors or returns
 * null. The result is Cancelled on 202, Failed on other 2xx codes or a socket timeout, and Pending
 * on non-2xx replies or other errors. Coroutine cancellation is always rethrown.
 */
package orders

import app.mapping.toOrderTypeString
import app.mapping.toSideString
import com.bralatro.mobile.android.invest.data.api.model.ExecuteOrderRequestDTO
import com.bralatro.mobile.android.invest.data.api.model.ExecuteOrderResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.LimitPriceDTO
import com.bralatro.mobile.android.invest.data.api.model.MoneyDTO
import java.net.SocketTimeoutException
import java.util.Currency
import kotlin.coroutines.cancellation.CancellationException
import trading.order.OrderOutcome
import trading.order.OrderOutcome.Cancelled
import trading.order.OrderOutcome.Failed
import trading.order.OrderOutcome.MarketOrderExecuted
import trading.order.OrderOutcome.Pending
import trading.order.OrderType
import trading.order.OrderType.LIMIT_ORDER_BY_QUANTITY
import trading.order.OrderType.MARKET_ORDER_BY_QUANTITY
import trading.order.OrderType.LIMIT_ORDER_BY_VALUE
import trading.order.OrderType.MARKET_ORDER_BY_VALUE
import trading.order.TradeDirection

internal suspend fun OrdersRepository.sendOrderExecution(
    limitPrice: LimitPriceDTO?,
    orderType: OrderType,
    side: TradeDirection,
    amount: String,
    accountId: String,
    instrumentId: String,
    expiry: String,
    orderId: String,
    currency: Currency
): OrderOutcome {
    // Orders by quantity send amount as a quantity, orders by value as money in currency;
    // exactly one is non-null.
    val (quantity, money) = when (orderType) {
        LIMIT_ORDER_BY_QUANTITY, MARKET_ORDER_BY_QUANTITY -> amount to null
        LIMIT_ORDER_BY_VALUE, MARKET_ORDER_BY_VALUE -> null to MoneyDTO(currency.currencyCode, amount)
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

        // Non-2xx replies stop here, so the when below only sees 2xx codes: 500 gives Pending, 201
        // gives Failed.
        if (!response.isSuccessful) return Pending

        val executeOrderId = when (response.code()) {
            // A 200 without an id throws into the outer catch, giving Pending rather than Failed.
            200 -> (response.body() as? ExecuteOrderResponseDTO)?.id ?: throw IllegalArgumentException("Order Id not found")
            202 -> return Cancelled
            else -> return Failed
        }

        // Errors while looking up the status of the placed order are reported as Failed
        return try {
            // A null status fails requireNotNull and so also ends as Failed.
            MarketOrderExecuted(requireNotNull(checkOrderStatus(orderId, executeOrderId)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failed
        }
    } catch (e: SocketTimeoutException) {
        return Failed
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return Pending
    }
}
