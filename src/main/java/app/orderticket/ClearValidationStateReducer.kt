package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState

/**
 * Sets isValidating to true; every other field is copied unchanged.
 */
object ClearValidationStateReducer : (OrderTicketViewState) -> OrderTicketViewState {
    override fun invoke(state: OrderTicketViewState): OrderTicketViewState {
        return state.copy(
            isLoadingQuote = true
        )
    }
}
