/*
 * Plan change handler that empties the product details cache, whatever the new plan id is.
 */
package app.products

import session.PlanId

internal class PricePlanChangeInvalidator(
    private val repository: ProductsRepository,
) : suspend (PlanId) -> Unit {

    override suspend operator fun invoke(planId: PlanId) {
        repository.productDetailsCache.map.clear()
    }
}
