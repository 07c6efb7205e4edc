/*
 * Treats two order ticket states as equal when their order input and limit order price both match,
 * regardless of their other fields.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState

object OrderTicketStateComparator : (OrderTicketState, OrderTicketState) -> Boolean {
    override fun invoke(p1: OrderTicketState, p2: OrderTicketState) =
        p1.orderInput == p2.orderInput && p1.limitOrderPrice == p2.limitOrderPrice
}
