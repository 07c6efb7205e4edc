package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState

/**
 * Clears only the risk score and keeps every other ticket field as it is.
 */
private val ResetOrderTicketState: OrderTicketState.() -> OrderTicketState = {
    copy(currentRiskScoreInSteps = null)
}
