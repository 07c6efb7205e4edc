package com.bralatro.mobile.android.invest.presentation.features.wallet

import app.presentation.core.ViewEffect

/**
 * Effects sent to the view. ShowInfoSheet is one shared instance with no payload.
 */
sealed class WalletEffect : ViewEffect {
    object ShowInfoSheet : WalletEffect()
    data class OpenLink(val url: String) : WalletEffect()
    data class OpenCyreTix(val accountId: String) : WalletEffect()
}
