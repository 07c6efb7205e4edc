/*
 * Events that the confirmation screen sends to its view model: toggling the checkbox, dismissing
 * an error and requesting the upgrade.
 */
package app.priceplan.ui

import app.presentation.core.ViewEvent

sealed interface ConfirmationEvent : ViewEvent {
    data class AgreeToPlanCost(val agree: Boolean) : ConfirmationEvent
    data object DismissError : ConfirmationEvent
    data object UpgradePricePlan : ConfirmationEvent
}
