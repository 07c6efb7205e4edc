/*
 * Pairs a wallet with whether trading from it pays FX fees.
 */
package accountselect

import invest.account.Wallet

data class WalletViewState(
    val wallet: Wallet,
    val applyForFxFees: Boolean,
)
