/*
 * Handles an account's orders against the invest API: it polls one order until it executes,
 * streams pending limit orders, and places and cancels orders. Every network call goes through
 * networkErrorRetryStrategy.withRetry. Placing and cancelling turn exceptions into a failed
 * Result, while checkOrderStatus returns null when the server rejects the request. Pending orders
 * are fetched once per collection, gated by the mutualFunds feature flag, and shared as a
 * StateFlow in the user scope that starts at null; getPendingOrders strips that null and handles a
 * missing account.
 */
package orders

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.model.OrderStatus
import app.retry.withRetry
import app.retry.UnprocessableRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.LimitPriceDTO
import com.bralatro.mobile.android.invest.data.api.model.OrderStatusResponseDTO
import com.bralatro.mobile.android.invest.data.api.model.OrderStatusUpdateRequestDTO
import chart.ChartDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import mapping.OrderMappers
import mapping.toPendingOrder
import invest.account.toMoney
import session.FeatureFlagProvider
import session.UserCoroutineScope
import trading.order.OrderOutcome as OrderDataLight
import trading.order.OrderDetails
import trading.order.OrderType
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO as PendingOrder
import trading.order.TradeDirection
import java.util.Currency

class OrdersRepository(
	val sinatraApi: InvestApi,
	private val featureFlagProvider: FeatureFlagProvider,
	private val userCoroutineScope: UserCoroutineScope,
	val networkErrorRetryStrategy: UnprocessableRetryStrategy
){

    // Polls the order status until it is executed, the request fails or 40 attempts are used up
    suspend fun checkOrderStatus(accountId: String, orderID: String):OrderDetails.ExecutedOrder?{
        var isOnGoing = true
        var iteration = 0
        var orderDetails : OrderDetails.ExecutedOrder? = null
        // The pre-increment makes iteration run from 1 to 40, so at most 40 status requests are
        // sent; the 41st check stops the loop without a call.
        while (isOnGoing && ++iteration <= 40) {
            val response = networkErrorRetryStrategy.withRetry{
                sinatraApi.getOrderStatus(accountId = accountId, orderId = orderID)
            }
            // A non-successful response ends polling at once and leaves orderDetails null.
            if(response.isSuccessful) {
                // The body is asserted non-null, so a successful response with no body throws out
                // of this function instead of returning null.
                when (val status = response.body()!!) {
                    is OrderStatusResponseDTO.ExecutedOrderDTO -> {
                        // Only the lowercase strings "buy" and "sell" are accepted; any other side
                        // throws and ends polling with that exception.
                        val side = when (status.side) {
                            "buy" -> TradeDirection.BUY
                            "sell" -> TradeDirection.SELL
                            else -> throw IllegalArgumentException("Unknown trade direction: ${status.side}")
                        }
                        orderDetails = OrderDetails.ExecutedOrder(
                            id = status.id,
                            timestamp = ChartDate.parse(status.timestamp),
                            commission = status.commission.toMoney(),
                            stampDuty = status.stampDuty.toMoney(),
                            ptmLevy = status.ptmLevy.toMoney(),
                            quantity = status.quantity,
                            perShare = status.perShare.toMoney(),
                            perShareInAccountCurrency = status.perShareInAccountCurrency.toMoney(),
                            sharesValue = status.valueOfShares.toMoney(),
                            total = status.total.toMoney(),
                            fxRate = status.fxRate,
                            fxFee = status.fxFee.toMoney(),
                            priceDate = status.priceDate,
                            productId = status.productId,
                            tradeDirection = side
                        )
                        // Stops the loop once an executed order has been mapped, so its details
                        // are what the function returns.
                        isOnGoing = false
                    }

                    is OrderStatusResponseDTO.OrderStatusDTO -> {
                        // A still-pending status waits 500 ms before the next poll, so 40 pending
                        // answers add about 20 s of delay in total.
                        delay(500)
                    }
                }
            }else
                isOnGoing = false
        }
        // Null means the server refused the request or the order did not execute within 40 polls.
        return orderDetails
    }

    /**
     * Cold flow that makes one request per collection and emits exactly one Result; failures are
     * emitted, not thrown.
     */
    private fun fetch(accountId : String):Flow<Result<List<PendingOrder>>> = flow {
        val response = networkErrorRetryStrategy.withRetry{
            sinatraApi.getPendingLimitOrders(accountId)
        }
        with(response) {
            if (isSuccessful && body != null) {
                // mapNotNull drops any entry whose toPendingOrder mapping yields null, so the list
                // can be shorter than the server's.
                emit(Result.success(body!!.mapNotNull { it.toPendingOrder() }))
            } else {
                emit(Result.failure(Exception("Request Failed")))
            }
        }
    }

     /**
      * Each call builds a new StateFlow, so two callers for the same account do not share one
      * fetch.
      */
     fun observeOrders(accountId : String): StateFlow<Result<List<PendingOrder>>?> {
        return featureFlagProvider
            .mutualFunds
            .flatMapLatest { isFeatureActive ->
               if (isFeatureActive) {
                   // flatMapLatest cancels a fetch still in flight when the flag changes and
                   // starts the flow for the new value.
                   fetch(accountId)
                } else {
                   // With the feature off, subscribers get a failure instead of an empty list.
                   flowOf(
                        Result.failure(Exception("feature deactivated"))
                   )
                }
            }
            .distinctUntilChanged()
            .stateIn(
                userCoroutineScope,
                SharingStarted.WhileSubscribed(5000L),  // Keep active for 5 sec after last listener
                null
            )
    }

    suspend fun placeLimitOrder(limitPriceDTO: LimitPriceDTO, typeOrder: OrderType, side: TradeDirection, accountId: String,
                                expire : String, instrumentId: String, quantity: String, price: String, currency: Currency):Result<OrderDataLight> = runCatchingCancellable {
        sendOrderExecution(limitPriceDTO, typeOrder, side,quantity,accountId, instrumentId, price, expire, currency)
    }
    /**
     * Sends the CANCELLED status as its string form; a rejected update throws, and
     * runCatchingCancellable returns it as a failed Result.
     */
    suspend fun cancelOrder(accountId: String, orderID: String):Result<Unit> = runCatchingCancellable {
        val response = networkErrorRetryStrategy.withRetry{
            sinatraApi.updateOrder(
                accountId = accountId,
                orderId = orderID,
                request = OrderStatusUpdateRequestDTO(status = OrderStatus.CANCELLED.toString())
            )
        }
        if (!response.isSuccessful)
            throw Exception("Order cancellation failed")

    }

    /** The pending limit orders of one account; with no account there is nothing to list. */
    fun getPendingOrders(accountId: String?): Flow<Result<List<PendingOrder>>> =
        if (accountId == null) {
            flowOf(Result.failure(IllegalArgumentException("No account to list pending orders for")))
        } else {
            // filterNotNull hides the StateFlow's initial null, so collectors see only fetched or
            // failed results.
            observeOrders(accountId).filterNotNull()
        }

    /** Places an order from the ticket: the quote shown is sent as the displayed price. */
    suspend fun placeLimitOrder(
        accountId: String,
        productId: String,
        walletCurrency: Currency,
        tradeDirection: TradeDirection,
        orderType: OrderType,
        value: String,
        orderQuoted: String,
        sessionId: String,
        limitPriceData: LimitPriceDTO?,
    ): Result<OrderDataLight> = runCatchingCancellable {
        // sendOrderExecution takes its arguments by position, so this order must match its
        // parameter list.
        sendOrderExecution(limitPriceData, orderType, tradeDirection, value, sessionId, productId, orderQuoted, accountId, walletCurrency)
    }
}
