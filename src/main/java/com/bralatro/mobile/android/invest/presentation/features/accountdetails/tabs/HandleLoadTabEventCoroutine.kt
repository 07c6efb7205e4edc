/*
 * Turns a load-tab event into an AccountTab emitted on the view model's refreshRequests flow. The
 * cast throws for any other event type.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import accountdetails.tabs.AccountTab

class HandleLoadTabEventCoroutine(
    private val viewModel: AccountDetailsGenericTabViewModel,
    private val event: AccountDetailsTabEvent,
) {
    suspend fun invoke() {
        val refreshRequests = viewModel.refreshRequests
        val loadEvent = event as AccountDetailsTabEvent.LoadAccountDetailsTab
        refreshRequests.emit(AccountTab(loadEvent.tabId, loadEvent.accountId))
    }
}
