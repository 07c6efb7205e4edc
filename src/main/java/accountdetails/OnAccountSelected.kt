/*
 * Turns an account id picked in the selector into a SelectedAccountChanged event sent to the
 * selector view model.
 */
package accountdetails

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel
import accountselector.SelectedAccountChanged

private fun AccountDetailsAccountSelectorViewModel.OnAccountSelected(): (String) -> Unit =
    { onEvent(SelectedAccountChanged(it)) }
