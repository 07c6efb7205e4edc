/*
 * User actions the closed-account screen sends to its view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.home.accountclosed

import app.presentation.core.ViewEvent

sealed class AccountClosedEvent : ViewEvent {
    object GoBackClicked : AccountClosedEvent()
}
