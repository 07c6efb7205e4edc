/*
 * Plan change handler that empties the whole cache AssetDetailsFlow reads, whatever the new plan
 * id is.
 */
package app.products

import session.PlanId

internal class AssetDetailsTabContentLambda(
    private val repository: ProductsRepository,
) : suspend (PlanId) -> Unit {

    override suspend operator fun invoke(planId: PlanId) {
        repository.productPriceCache.map.clear()
    }
}
