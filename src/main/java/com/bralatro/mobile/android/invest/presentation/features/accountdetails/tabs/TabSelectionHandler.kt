/*
 * Wraps the view model as a (String) -> Unit, so each URI it receives is sent on as an
 * OpenDestination event.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

internal class TabSelectionHandler(val viewModel: AccountDetailsGenericTabViewModel) : (String) -> Unit {
    override fun invoke(destinationUri: String) {
        viewModel.setEvent(AccountDetailsTabEvent.OpenDestination(destinationUri))
    }
}
