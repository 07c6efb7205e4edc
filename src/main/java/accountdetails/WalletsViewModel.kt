/*
 * Holds the wallet list, and hasMultipleWallets is computed once at construction, true for two or
 * more wallets.
 */
package accountdetails

import invest.account.Wallet

data class WalletsViewModel(
    val wallets: List<Wallet>
) {
    val hasMultipleWallets = wallets.size > 1
}
