/*
 * Builds the pending order details screen state from two sources: the repository's orders stream,
 * narrowed to this order by PendingOrderDetailsFlow, and a status poll built with polling at
 * RETRY_DELAY_MILLIS using the repository's network error retry strategy. The two are joined by
 * combine, and each paired result either dismisses the screen or fills in the title, status,
 * components and order details. The loading flag is cleared on every result, whether it succeeded
 * or failed.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import androidx.lifecycle.viewModelScope
import app.core.conditionalSuccessFilter
import app.core.polling
import app.model.OrderStatus
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.data.api.model.OrderStatusResponseDTO
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewState.OrderDetails
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import orders.OrderStatusCoroutine
import orders.RETRY_DELAY_MILLIS
import orders.PendingOrderDetailsFlow
import trading.order.TradeDirection
import kotlinx.coroutines.flow.distinctUntilChanged

internal fun PendingOrderDetailsViewModel.fetchOrderDetails() {
    viewModelScope.launch {
        // distinctUntilChanged drops an order result equal to the previous one, so an unchanged
        // order does not recompute the state with the latest poll again.
        val getOrderFlow = PendingOrderDetailsFlow(ordersRepository.observeOrders(accountId).filterNotNull(), orderId, accountId).distinctUntilChanged()

        val pollingFlow = polling(
            intervalInMillis = RETRY_DELAY_MILLIS,
            retryStrategy = ordersRepository.networkErrorRetryStrategy,
            block = OrderStatusCoroutine(ordersRepository, accountId, orderId)
        ).conditionalSuccessFilter()

        // combine emits nothing until both flows have produced a value; after that, each new value
        // from either side is paired with the latest value from the other.
        combine(getOrderFlow, pollingFlow) { getOrderResponse, orderStatusResponse ->
            try {
                // Both failures are turned into a BindException so they share one catch. The order
                // is unwrapped first, so if both sides fail, the order's error is the one carried.
                val orderDto = getOrderResponse.getOrElse { throw BindException(it) }
                val statusResponse = orderStatusResponse.getOrElse { throw BindException(it) }
                Result.success(orderDto to statusResponse)
            } catch (e: BindException) {
                Result.failure(e)
            }
        }
            .observe { result ->
                setState { copy(isLoadingOrderDetails = false) }
                // Any failure on either side dismisses the screen. The loading flag has already
                // been cleared above.
                if (result.isFailure) {
                    setEffect { PendingOrderDetailsEffect.Dismiss }
                }
                // An ExecutedOrderDTO is always shown as FILLED, while an OrderStatusDTO supplies
                // its own status. Both variants supply components.
                result.onSuccess { (order, orderStatus) ->
                    val (status, components) = when (orderStatus) {
                        is OrderStatusResponseDTO.ExecutedOrderDTO -> OrderStatus.FILLED to orderStatus.components
                        is OrderStatusResponseDTO.OrderStatusDTO -> orderStatus.orderStatus to orderStatus.components
                    }

                    setState {
                        copy(
                            productId = order.productId,
                            title = stringProvider.getString(
                                id = when (order.side) {
                                    // The title depends on side and the mutual fund flag. For
                                    // example, a SELL that is not a mutual fund gets
                                    // pending_order_limit_order_to_sell.
                                    TradeDirection.BUY ->
                                        if (order.isMutualFunds) R.string.pending_order_buy_mutual_fund
                                        else R.string.pending_order_limit_order_to_buy
                                    TradeDirection.SELL ->
                                        if (order.isMutualFunds) R.string.pending_order_sell_mutual_fund
                                        else R.string.pending_order_limit_order_to_sell
                                }
                            ),
                            orderStatus = status,
                            components = components,
                            orderDetails = OrderDetails(
                                tradeDirection = order.side,
                                accountId = order.account.accountId,
                                productId = order.productId,
                                input = when (order.side) {
                                    // A BUY shows the requested amount and a SELL shows the
                                    // quantity. A null value becomes "", for example a BUY with no
                                    // requestedValue.
                                    TradeDirection.BUY -> order.requestedValue?.amount
                                    TradeDirection.SELL -> order.quantity
                                } ?: ""
                            ),
                            isMutualFunds = order.isMutualFunds
                        )
                    }
                }
            }
    }
}
