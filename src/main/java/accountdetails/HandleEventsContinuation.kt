/*
 * Pushes the new account id from an account-change action into the view model's accountId.
 */
package accountdetails

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel

internal suspend fun HandleEventsContinuation(
  viewModel: AccountDetailsViewModel,
  event: AccountDetailAction
) {
  // The event must be AccountChanged. Any other variant throws ClassCastException.
  viewModel.accountId.emit((event as AccountDetailAction.AccountChanged).newAccountId)
}
