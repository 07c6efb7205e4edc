/*
 * Screen state holding the list of widget identities to render; EMPTY supplies a state with no
 * widgets.
 */
package app.accountdetails.widgets

import app.nortefen.model.WidgetIdentity
import app.presentation.core.ViewState

data class AccountDetailsNorteFenViewState(val widgets: List<WidgetIdentity>) : ViewState {
    companion object {
        val EMPTY = AccountDetailsNorteFenViewState(widgets = emptyList())
    }
}
