/*
 * Models the three states of the account-details screen: loading, error, or data carrying the
 * account summaries.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount

import invest.account.AccountSummary
import app.presentation.core.ViewState

sealed class YourAccountDetailsViewState : ViewState{

    object Error : YourAccountDetailsViewState()
    object Loading : YourAccountDetailsViewState()

    data class Data(
        val accountsSummary: List<AccountSummary>,
    ) : YourAccountDetailsViewState()

}
