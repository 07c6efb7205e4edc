/*
 * Identifies a chosen account by its id and the chosen wallet's currency.
 */
package accountselect

import java.util.Currency

data class AccountSelected(val accountId: String, val walletCurrency: Currency)
