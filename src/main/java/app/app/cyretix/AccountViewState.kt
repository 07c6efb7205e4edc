/*
 * Immutable display data for one account, produced by buildState; isaAllowanceAmount may be null.
 */
package app.cyretix

import invest.account.AccountType
import money.Money
import java.util.Currency

data class AccountViewState(
    val accountId: String,
    val accountType: AccountType,
    val accountCurrency: Currency,
    val availableAmount: Money,
    val isaAllowanceAmount: Money?,
)
