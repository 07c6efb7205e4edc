package display

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState
import ordertype.isLimitOrder
import trading.order.LimitOrderStep

/**
 * The text in the ticket's input field: the limit price while it is being set, else the order
 * input. Reads constructor values only, as the state calls it while it is being built.
 */
fun getDisplayValue(state: OrderTicketViewState): String =
    if (state.orderType.isLimitOrder() && state.limitOrderStep == LimitOrderStep.SET_PRICE) {
        state.limitOrderPrice
    } else {
        state.orderInput
    }
