/*
 * Reducer that nulls the order estimation and copies every other field, including isLoadingQuote,
 * unchanged.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState

object ClearLoadingStateReducer : (OrderTicketViewState) -> OrderTicketViewState {
    override fun invoke(state: OrderTicketViewState): OrderTicketViewState {
        return state.copy(
            orderEstimation = null
        )
    }
}
