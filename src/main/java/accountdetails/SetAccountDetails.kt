/*
 * Maps a loaded account, together with its price plan tier and feature flag, onto the account
 * details view state.
 */
package accountdetails

import invest.account.Account
import invest.account.AccountType
import presentation.util.formatCurrency
import app.plans.isTier10
import session.PlanId

internal class SetAccountDetails(
    private val account: Account,
    private val pricePlanTier: PlanId,
    private val hasPricePlan: Boolean
) :
    (AccountDetailViewState) -> AccountDetailViewState {
    override fun invoke(currentState: AccountDetailViewState): AccountDetailViewState {
        val accountType = account.type
        // This formatted available-to-invest amount is the value stored in accountCash.
        val accountName = account.availableToInvest.formatCurrency(null)
        val accountSummary = account.accountSummary
        val walletsViewModel = WalletsViewModel(accountSummary.wallets)
        val isaAllowance = accountSummary.isaAllowance
        // Adding cash is blocked only for SIPP accounts on a plan where isTier10 holds; every
        // other account type can add cash.
        val canAddCash = when (accountType) {
            AccountType.SIPP -> !pricePlanTier.isTier10()
            else -> true
        }
        // Null tabs are dropped and duplicates collapse, and toSet keeps first-seen order. For
        // example, tabs [A, null, B, A] become {A, B}, and A is the tab
        // observeAccountSelectionChanges falls back to.
        return currentState.copy(
            accountType = accountType,
            accountCash = accountName,
            tabs = account.availableTabs.filterNotNull().toSet(),
            walletsViewModel = walletsViewModel,
            isPricePlanEnabled = hasPricePlan,
            isaAllowance = isaAllowance,
            canAddCash = canAddCash,
        )
    }
}
