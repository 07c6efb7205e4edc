/*
 * Returns a copy of the state with the limit price cleared, expiry set to the end of the coming
 * quarter, and the limit step back to entering quantity or value.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import trading.order.LimitOrderStep
import trading.order.OrderExpiry

object ResetStateLambda : (OrderTicketState) -> OrderTicketState {
    override fun invoke(it: OrderTicketState): OrderTicketState {
        return it.copy(
            limitOrderPrice = "",
            orderExpiryLimit = OrderExpiry.TILL_THE_END_OF_THE_COMING_QUARTER,
            limitOrderStep = LimitOrderStep.SET_QUANTITY_OR_VALUE
        )
    }
}
