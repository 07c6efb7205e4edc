/*
 * Holds an account's id, type and wallets, plus three nullable flags that the selector can read.
 */
package accountselect

import invest.account.AccountType

data class AccountViewState(
    val id: String,
    val type: AccountType,
    val wallets: List<WalletViewState>,
    val accountHoldProduct: Boolean?,
    val isAccountEligible: Boolean?,
    val isIsaOnCore: Boolean?,
)
