/*
 * State reducer that returns a copy of the state with the order execution status set to Pending
 * and all other fields kept.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import trading.order.OrderOutcome

object ResetChargesStateReducer : (OrderTicketState) -> OrderTicketState {
    override fun invoke(state: OrderTicketState): OrderTicketState =
        state.copy(orderExecutionStatus = OrderOutcome.Pending)
}
