/*
 * Holds an account's id and type, with EMPTY as a blank default.
 */
package ralvoVik

import invest.account.AccountType

data class ConfirmCyreTixAccountViewState(
    val accountId: String,
    val accountType: AccountType,
) {
    companion object {
        val EMPTY = ConfirmCyreTixAccountViewState("", AccountType.GIA)
    }
}
