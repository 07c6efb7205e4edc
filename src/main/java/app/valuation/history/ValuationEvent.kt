/*
 * Sealed view events for valuation history; one case carries a chosen account id.
 */
package app.valuation.history

import app.presentation.core.ViewEvent

sealed class ValuationEvent : ViewEvent {
    data class AccountChanged(val newAccountId: String) : ValuationEvent()
}
