/*
 * Suspends while collecting the navigator's accountRestructuring values, writing each one into the
 * view model as the screen flag and replacing the whole state every time.
 */
package accountdetails.navigation

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.navigation.AccountDetailsNavigationViewModel

class AccountRestructuringObserver(private val model: AccountDetailsNavigationViewModel) {
    suspend fun observe() {
        model.navigator.accountRestructuring.collect { newState ->
            model.setState { AccountDetailsNavigationViewState(isNewAccountDetailsEnabled = newState) }
        }
    }
}
