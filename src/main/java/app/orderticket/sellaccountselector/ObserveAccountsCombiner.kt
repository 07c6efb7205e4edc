/*
 * Joins four Result inputs and a plan id into one Result holding a Quintuple, so later code deals
 * with a single success or failure. Each input is passed to BindingScope.bind in a fixed order. A
 * BindException from any bind turns the whole call into a failed Result. Otherwise every Result is
 * unwrapped with getOrThrow and packed into the Quintuple.
 */
package app.orderticket.sellaccountselector

import accountselect.AccountSelected
import app.core.Quintuple
import com.bralatro.mobile.android.invest.core.BindException
import common.BindingScope
import invest.account.AccountSummary
import invest.product.Product
import invest.product.ProductStatus
import session.PlanId

class ObserveAccountsCombiner : suspend (Result<Product>, Result<AccountSelected>, Result<List<AccountSummary>>, Result<ProductStatus>, PlanId) -> Result<Quintuple<Product, AccountSelected, List<AccountSummary>, ProductStatus, PlanId>> {
    override suspend fun invoke(
        product: Result<Product>,
        selectedAccountId: Result<AccountSelected>,
        accounts: Result<List<AccountSummary>>,
        positions: Result<ProductStatus>,
        plan: PlanId,
    ): Result<Quintuple<Product, AccountSelected, List<AccountSummary>, ProductStatus, PlanId>> {
        val binding = BindingScope()
        // A failed bind ends in a failed result
        return try {
            binding.bind(product)
            binding.bind(selectedAccountId)
            binding.bind(accounts)
            binding.bind(positions)
            // The plan is bound like the others even though it is a plain PlanId and not a Result.
            binding.bind(plan)

            // Reached only when no bind call threw a BindException. The Quintuple order is
            // product, selected account, accounts, positions, plan.
            Result.success(
                Quintuple(
                    product.getOrThrow(),
                    selectedAccountId.getOrThrow(),
                    accounts.getOrThrow(),
                    positions.getOrThrow(),
                    plan
                )
            )
        } catch (e: BindException) {
            Result.failure(e)
        }
    }
}
