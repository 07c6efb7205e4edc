/*
 * One selectable account row, with its valuation already formatted as text.
 */
package accountselector

import invest.account.AccountType

data class AccountSelectionOption(
    val accountId: String,
    val accountType: AccountType,
    val totalValuation: String,
    val isSelected: Boolean,
)
