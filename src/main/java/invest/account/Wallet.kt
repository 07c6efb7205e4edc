/*
 * Holds a wallet's available, withdrawable and reserved amounts and its optional interest-rate
 * text.
 */
package invest.account

import money.Money

data class Wallet(
    val availableToInvest: Money,
    val withdrawableAmount: Money,
    val reservedAmount: Money,
    val interestRate: String?,
)
