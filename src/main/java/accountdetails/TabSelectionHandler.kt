/*
 * Converts a chosen tab into a TabSelected event and posts it to the view model through setEvent.
 */
package accountdetails

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.AccountDetailsViewModel

private class TabSelectionHandler(private val viewModel: AccountDetailsViewModel) :
    (AccountDetailsTab) -> Unit {
    override fun invoke(newTab: AccountDetailsTab) {
        viewModel.setEvent(AccountDetailAction.TabSelected(newTab))
    }
}
