/*
 * Reducer that copies the view state with a new bottomSheetContent taken from the event.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

class QuoteStateReducer(
    private val event: OrderTicketEvent,
) : (OrderTicketViewState) -> OrderTicketViewState {

    override fun invoke(state: OrderTicketViewState): OrderTicketViewState {
        // The event must be ChangeBottomSheetContent. Any other event throws ClassCastException
        // when this reducer runs, not when it is constructed.
        return state.copy(
            bottomSheetContent = (event as OrderTicketEvent.ChangeBottomSheetContent).newBottomSheetContent,
        )
    }
}
