package invest.account

import accountdetails.AccountDetailsTab
import app.asset.Position
import money.Money

/**
 * Data class representing the Account details.
 * This class is used to encapsulate the details of an Account.
 **/
data class Account(
    val accountSummary: AccountSummary,
    val positions: List<Position>,
    val availableTabs: Set<AccountDetailsTab?>
) {
    /**
     * These are read once from accountSummary at construction; as accountSummary is private, they
     * are the only way to reach its fields.
     */
    val id: String = accountSummary.id
    val type: AccountType = accountSummary.type
    val availableToInvest: Money = accountSummary.availableToInvest
    val positionsValue: Money = accountSummary.positionsValue
    val totalValuation: Money = accountSummary.totalValuation
}
