/*
 * Applies an account lookup result to the view model's state. Loading is always cleared, account
 * details are applied on success, and the errorLoading flag is set on failure.
 */
package accountdetails

import invest.account.Account
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel

internal suspend fun AccountDetailsViewModel.observeAccountSelectionChanges(accountResult: Result<Account>) {
    val accountDetail = accountResult.getOrNull()
    // The feature flag and tier are fetched before any state change, so the updates below run back
    // to back after these suspending calls.
    val hasPricePlan = isFeatureEnabled()
    val pricePlanTier = yourPricePlan()
    setState(ResetAccountState)
    if (accountDetail != null) {
        setState(SetAccountDetails(accountDetail, pricePlanTier, hasPricePlan))
        val currentUiState = uiState.value
        // If the selected tab is not offered by the new account, the first offered tab is chosen.
        // With no tabs, the selection is left as it was.
        if (currentUiState.selectedTab !in currentUiState.tabs) {
            currentUiState.tabs.firstOrNull()?.let { setState(SetSelectedItem(it)) }
        }
    }
    if (accountResult.isFailure) {
        setState(SetLoadedState)
    }
}
