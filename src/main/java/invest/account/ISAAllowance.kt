/*
 * Holds the ISA funding allowance amounts: total, used and still available.
 */
package invest.account

import money.Money

data class ISAAllowance(
    val availableFundingAmount: Money,
    val fundingAllowance: Money,
    val usedFundingAllowance: Money,
)
