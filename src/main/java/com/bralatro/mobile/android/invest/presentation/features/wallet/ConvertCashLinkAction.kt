/*
 * Builds a currency-conversion OpenLink from the current state's account id and the wallet's
 * available-to-invest currency.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import app.wallet.WalletUIModel as WalletUiModel
import app.wallet.WalletViewState

class ConvertCashLinkAction(private val viewModel: WalletViewModel, private val wallet: WalletUiModel) :
    () -> WalletEffect.OpenLink {
  override fun invoke(): WalletEffect.OpenLink {
    val state = viewModel.uiState.value as WalletViewState
    val walletCurrency = wallet.availableToInvest.currency
    val accountId = state.accountId

    // For account 42 and a USD wallet, the query is accountId=42&currency=USD.
    return WalletEffect.OpenLink("https://invest-portal.example/currency-conversion?accountId=$accountId&currency=${walletCurrency.currencyCode}")
  }
}
