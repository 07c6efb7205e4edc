/*
 * One-shot order ticket effects, limited to navigating back and showing an error.
 */
package app.orderticket

import app.presentation.core.ViewEffect

sealed class OrderTicketEffect : ViewEffect {
    object NavigateBack : OrderTicketEffect()
    object ShowError : OrderTicketEffect()
}
