/*
 * Events the holdings screen sends its view model: only an account switch.
 */
package app.invest.accountholdings

import app.presentation.core.ViewEvent

sealed class AccountHoldingsEvent : ViewEvent {
    data class AccountChanged(val newAccountId: String) : AccountHoldingsEvent()
}
