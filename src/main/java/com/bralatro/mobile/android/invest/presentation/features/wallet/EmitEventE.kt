/*
 * Wraps an event callback as a no-argument action that sends WalletEvent.InterestRateInfo on every
 * call.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

class EmitEventE(
    val onEvent: (WalletEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val event: WalletEvent = WalletEvent.InterestRateInfo
        onEvent(event)
    }
}
