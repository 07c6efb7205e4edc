/*
 * Merges the product, selected account, account summaries and plan tier into one Result holding a
 * Quadruple. The Result is a failure whenever any input Result is a failure. Its function type
 * matches a four-argument suspend combine lambda.
 */
package accountselector.buy

import invest.account.AccountSummary
import accountselect.AccountSelected
import binding.OrderTicketState
import com.bralatro.mobile.android.invest.core.BindException
import invest.product.Product as Product2
import session.PlanId
import app.core.Quadruple

class AccountsCombiner : suspend (Result<Product2>, Result<AccountSelected>, Result<List<AccountSummary>>, PlanId) -> Result<Quadruple<Product2, AccountSelected, List<AccountSummary>, PlanId>> {

    override suspend fun invoke(
        productResult: Result<Product2>,
        accountSelectedResult: Result<AccountSelected>,
        accountSummariesResult: Result<List<AccountSummary>>,
        tier: PlanId
    ): Result<Quadruple<Product2, AccountSelected, List<AccountSummary>, PlanId>> {
        val orderTicketState = OrderTicketState()
        // Any failed input aborts binding with a BindException, which becomes the failure result
        return try {
            // Inputs are bound in this order, so when several fail, the product's failure is
            // reported before the account's and the account's before the summaries'.
            val product = orderTicketState.bind(productResult)
            val accountSelected = orderTicketState.bind(accountSelectedResult)
            val accountSummaries = orderTicketState.bind(accountSummariesResult)
            // The tier arrives as a plain value, so it is wrapped in a successful Result; the
            // bound value is discarded and tier is used directly.
            orderTicketState.bind(Result.success(tier))
            Result.success(Quadruple(product, accountSelected, accountSummaries, tier))
        } catch (e: BindException) {
            Result.failure(e)
        }
    }
}
