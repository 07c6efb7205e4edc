/*
 * Places an order through the repository from a snapshot of the current state. The waiting flag is
 * set before the call and cleared afterwards together with the outcome.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import trading.order.OrderOutcome
import java.util.UUID

suspend fun OrderTicketViewModel.sendOrderRequestAction(): Unit {
    // Set before the suspending request so the UI shows the wait for its whole duration.
    setState { copy(isWaitingForOrderExecution = true) }
    val state = uiState.value
    // A missing selected account throws before any request. A failed result becomes null through
    // getOrNull, and the state then stores a null status.
    val orderOutcome = ordersRepository.placeLimitOrder(
        accountId = state.accountSelected?.accountId ?: throw IllegalArgumentException("Required value was null."),
        productId = productId,
        walletCurrency = state.accountSelected?.walletCurrency ?: throw IllegalArgumentException("Required value was null."),
        tradeDirection = state.tradeDirection,
        orderType = state.orderType,
        value = state.orderInput,
        orderQuoted = state.orderEstimation?.orderQuote?.perShare?.amount.toString(),
        sessionId = sessionId,
        limitPriceData = state.toLimitPriceDto()
    ).getOrNull()

    orderOutcome?.let {
        // The next order is sent with a fresh session id
        sessionId = UUID.randomUUID().toString()
        trackOrderSubmitted(orderOutcome = it)
    }
    setState {
        copy(
            isWaitingForOrderExecution = false,
            orderExecutionStatus = orderOutcome,
            executedOrder = (orderOutcome as? OrderOutcome.MarketOrderExecuted)?.executedOrder
        )
    }
}
