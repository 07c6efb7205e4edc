/*
 * Produces an OpenCyreTix effect carrying the account id read from the view model's current
 * WalletViewState.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import app.wallet.WalletViewState

class OpenCyreTixAction(private val viewModel: WalletViewModel) : () -> WalletEffect.OpenCyreTix {
    override fun invoke(): WalletEffect.OpenCyreTix {
        return WalletEffect.OpenCyreTix((viewModel.uiState.value as WalletViewState).accountId)
    }
}
