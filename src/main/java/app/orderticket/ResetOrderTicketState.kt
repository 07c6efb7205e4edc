package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState

/**
 * Clears only the typed input and keeps every other ticket field as it is.
 */
internal val ResetOrderTicketState: OrderTicketState.() -> OrderTicketState = {
    copy(orderInput = "")
}
