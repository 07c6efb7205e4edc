/*
 * Holds the UI state for the account holdings view: a loading flag, the position rows, and the
 * price type.
 */
package app.invest.accountholdings

import accountdetails.PositionViewState
import app.presentation.core.ViewState
import link.PriceType

data class AccountHoldingsViewState(
    val isLoading: Boolean,
    val positionsViewState: List<PositionViewState>?,
    val priceType: PriceType?
) : ViewState {

    companion object {
        /**
         * Starting state. It is loading and both payload fields are null, so the UI should check
         * isLoading before reading them.
         */
        internal val LOADING = AccountHoldingsViewState(
            isLoading = true,
            positionsViewState = null,
            priceType = null
        )
    }
}
