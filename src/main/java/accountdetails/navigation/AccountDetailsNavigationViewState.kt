/*
 * Carries the nullable screen flag; null, as in EMPTY, makes the navigation render nothing.
 */
package accountdetails.navigation

import app.presentation.core.ViewState

data class AccountDetailsNavigationViewState(val isNewAccountDetailsEnabled: Boolean?) : ViewState {

    companion object {
        val EMPTY = AccountDetailsNavigationViewState(null)
    }
}
