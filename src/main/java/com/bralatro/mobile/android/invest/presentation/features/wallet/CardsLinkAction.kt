/*
 * Builds an OpenLink effect for the cards page from the current state's account id.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import app.wallet.WalletViewState

class CardsLinkAction(private val viewModel: WalletViewModel) : () -> WalletEffect.OpenLink {
    override fun invoke(): WalletEffect.OpenLink {
        // The cast throws unless uiState holds a WalletViewState.
        val state = viewModel.uiState.value as WalletViewState
        val accountId = state.accountId

        return WalletEffect.OpenLink("https://invest-portal.example/cards?accountId=$accountId")
    }
}
