package com.bralatro.mobile.android.invest.presentation.features.wallet

object DismissEffectOne : () -> WalletEffect.Dismiss {
    /**
     * Always returns the single shared Dismiss object and has no side effects.
     */
    override fun invoke(): WalletEffect.Dismiss {
        return WalletEffect.Dismiss
    }
}
