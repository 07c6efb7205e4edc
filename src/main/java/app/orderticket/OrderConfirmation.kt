package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState
import trading.order.OrderOutcome

/** The ticket shows the confirmation once the order has an outcome other than pending. */
fun isOrderConfirmation(state: OrderTicketViewState): Boolean =
    state.orderExecutionStatus != null && state.orderExecutionStatus != OrderOutcome.Pending
