/*
 * Resets the holdings state to LOADING whenever an account selection arrives, whatever its value.
 */
package app.invest.accountholdings

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel

internal class AccountSelectionObserver(private val viewModel: AccountHoldingsViewModel) {

    suspend fun observe(selection: String) {
        viewModel.setState(InitialStateReducer)
    }
}
