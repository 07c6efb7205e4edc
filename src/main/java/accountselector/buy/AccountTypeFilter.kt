/*
 * Predicate that decides whether an account type can be offered for the product and plan tier.
 */
package accountselector.buy

import invest.account.AccountType
import invest.product.Product as Product2
import session.PlanId

class AccountTypeFilter(
    private val accountRules: Product2,
    private val tier: PlanId,
) : (AccountType) -> Boolean {

    override fun invoke(accountType: AccountType): Boolean {
        return when {
            accountType in accountRules.nonEligibleFor -> false
            // ISA is rejected under TIER10 even when the product allows it.
            accountType == AccountType.ISA && tier == PlanId.TIER10 -> false
            else -> true
        }
    }
}
