/*
 * State reducer that writes its quantity into orderTypeLabelTextResId and leaves every other field
 * of the state unchanged.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState

class QuantityStateReducer(
    private val quantity: Int
) : (OrderTicketState) -> OrderTicketState {
    override fun invoke(state: OrderTicketState): OrderTicketState =
        state.copy(orderTypeLabelTextResId = quantity)
}
