/*
 * Sends an open-destination event for /screen/cash, which the destination handler turns into
 * opening the cash tab.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

class OpenCashScreenHandler(private val viewModel: AccountDetailsGenericTabViewModel) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.setEvent(AccountDetailsTabEvent.OpenDestination("/screen/cash"))
    }
}
