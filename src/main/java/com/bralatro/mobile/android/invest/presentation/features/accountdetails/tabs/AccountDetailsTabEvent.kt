/*
 * Events the account details tab view model receives: load a tab for an account, open a
 * destination URI, or dismiss a named widget on a tab.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import app.presentation.core.ViewEvent

sealed interface AccountDetailsTabEvent : ViewEvent {
    data class LoadAccountDetailsTab(val accountId: String, val tabId: String) :
        AccountDetailsTabEvent

    data class OpenDestination(val destinationUri: String) : AccountDetailsTabEvent

    data class DismissAccountDetailsTabWidget(
        val accountId: String,
        val tabId: String,
        val widgetName: String,
    ) : AccountDetailsTabEvent
}
