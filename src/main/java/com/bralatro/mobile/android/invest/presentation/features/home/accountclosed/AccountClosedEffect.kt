/*
 * One-off effects the closed-account view model sends to its screen.
 */
package com.bralatro.mobile.android.invest.presentation.features.home.accountclosed

import app.presentation.core.ViewEffect

sealed class AccountClosedEffect : ViewEffect {
    object NavigateToLogin : AccountClosedEffect()
}
