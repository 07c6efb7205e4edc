/*
 * Emits the account id carried by an AccountChanged event into the view model's accountId.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

suspend fun handleAccountChanged(viewModel: WalletViewModel, event: WalletEvent) {
  val accountId = (event as WalletEvent.AccountChanged).accountId
  viewModel.accountId.emit(accountId)
}
