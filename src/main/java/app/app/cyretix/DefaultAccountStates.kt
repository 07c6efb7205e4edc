/*
 * Provides fallback GIA and ISA view states with a blank placeholder id, GBP currency, zero
 * available amount and no ISA allowance.
 */
package app.cyretix

import invest.account.AccountType
import money.Currencies
import money.Money

object DefaultAccountStates {

    // Placeholder account id of ten spaces
    private val space: String by lazy { " ".repeat(10) }

    val giaAccount =
        AccountViewState(
            accountId = space,
            accountType = AccountType.GIA,
            accountCurrency = Currencies.GBP,
            availableAmount = Money("0", Currencies.GBP),
            isaAllowanceAmount = null,
        )
    /**
     * Identical to giaAccount except for its type, so accountType is the only field that tells the
     * two apart.
     */
    val isaAccount =
        AccountViewState(
            accountId = space,
            accountType = AccountType.ISA,
            accountCurrency = Currencies.GBP,
            availableAmount = Money("0", Currencies.GBP),
            isaAllowanceAmount = null,
        )
}
