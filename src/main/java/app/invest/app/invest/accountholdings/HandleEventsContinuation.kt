/*
 * Handles AccountChanged by storing the new id in accountId, which drives observeAccountSelection.
 */
package app.invest.accountholdings

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings.AccountHoldingsViewModel

internal suspend fun AccountHoldingsViewModel.handleAccountChanged(event: AccountHoldingsEvent.AccountChanged) {
    accountId.value = event.newAccountId
}
