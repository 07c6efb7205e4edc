/*
 * Wraps an event callback as a no-argument action that sends WalletEvent.CashBalanceInfo on every
 * call.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

class EmitEventC(val onEvent: (WalletEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        val showBalance: WalletEvent = WalletEvent.CashBalanceInfo
        onEvent(showBalance)
    }
}
