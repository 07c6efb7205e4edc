/*
 * Identifies one account by id and type; used for tradable accounts and position ownership.
 */
package invest.product

import invest.account.AccountType

data class AccountQualifier(
    val accountId: String,
    val type: AccountType
)
