/*
 * Navigation effects emitted by the account details tabs: switch to a tab by id, or navigate to a
 * destination URI.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import app.presentation.core.ViewEffect

sealed interface AccountDetailsNavigationEvent : ViewEffect {
    data class OpenTab(val id: String) : AccountDetailsNavigationEvent

    data class NavigateToDestination(val uri: String) : AccountDetailsNavigationEvent
}
