package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState

/**
 * Sets isLoadingQuote to true; every other field is copied unchanged.
 */
object StartQuoteLoadingReducer : (OrderTicketViewState) -> OrderTicketViewState {
    override fun invoke(state: OrderTicketViewState): OrderTicketViewState {
        return state.copy(
            isLoadingQuote = true
        )
    }
}
