/*
 * Suspends while collecting plan changes for as long as that flow runs and clears the product
 * details cache on each one, and collectLatest cancels an unfinished clear when a newer plan
 * arrives.
 */
package app.products

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PricePlanChangeLambda(
    private val repository: ProductsRepository,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.pricePlanRepository.planChanges.collectLatest(PricePlanChangeInvalidator(repository))
    }
}
