/*
 * Events the account widgets view sends to its view model: one asks to load an account's widgets,
 * the other dismisses one widget.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets

import app.presentation.core.ViewEvent

sealed interface AccountDetailsNorteFenEvent : ViewEvent {

    data class LoadAccountDetailsNorteFen(
        val accountId: String
    ) : AccountDetailsNorteFenEvent

    data class DismissAccountDetailsPrileLin(
        val accountId: String,
        val widgetName: String
    ) : AccountDetailsNorteFenEvent
}
