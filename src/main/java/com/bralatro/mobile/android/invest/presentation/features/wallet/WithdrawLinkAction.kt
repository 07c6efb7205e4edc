/*
 * Builds a withdrawal OpenLink from the current state's account id and the currency given at
 * construction, reading the state only when invoked.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import app.wallet.WalletViewState
import java.util.Currency

class WithdrawLinkAction(private val viewModel: WalletViewModel, private val currency: Currency) :
    () -> WalletEffect.OpenLink {
  override fun invoke(): WalletEffect.OpenLink {
    // The cast throws unless uiState holds a WalletViewState at invoke time.
    val state = viewModel.uiState.value as WalletViewState
    val accountId = state.accountId

    // For account 42 and euros this yields accountId=42&source=wallet&currency=EUR. Source is
    // always wallet.
    return WalletEffect.OpenLink("https://invest-portal.example/withdrawals?accountId=$accountId&source=wallet&currency=${currency.currencyCode}")
  }
}
