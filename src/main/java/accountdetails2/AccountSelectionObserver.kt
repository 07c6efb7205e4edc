/*
 * Marks the details view state as loading each time it is invoked with an account id.
 */
package accountdetails2

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel

private class AccountSelectionObserver(private val viewModel: AccountDetailsViewModel) {
    suspend operator fun invoke(it: String) {
        this.viewModel.setState { copy(isLoading = true) }
    }
}
