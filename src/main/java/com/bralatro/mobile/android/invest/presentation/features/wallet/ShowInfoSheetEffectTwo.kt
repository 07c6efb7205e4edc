package com.bralatro.mobile.android.invest.presentation.features.wallet

object ShowInfoSheetEffectTwo : () -> WalletEffect.ShowInfoSheet {
    /**
     * Always returns the single shared ShowInfoSheet object and has no side effects.
     */
    override fun invoke(): WalletEffect.ShowInfoSheet {
        return WalletEffect.ShowInfoSheet
    }
}
