/*
 * Applies two state reducers in order when the account selection changes: ClearAccountName, then
 * SetLoadingStateAction.
 */
package accountdetails

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel

internal fun AccountDetailsViewModel.observeAccountSelectionChangesContinuation() {
  setState(ClearAccountName)
  setState(SetLoadingStateAction)
}
