/*
 * Emits one product-details Result to the collector, taken from productDetailsCache unless force
 * is set, otherwise fetched via fetchPricePlan.
 */
package app.products

import invest.product.Product as Product2
import kotlinx.coroutines.flow.FlowCollector
import session.PlanId

internal suspend fun productDetailsFlowContinuation(
  repository: ProductsRepository,
  force: Boolean,
  productIdentifier: String,
  collector: FlowCollector<Result<Product2>>,
  continuation: PlanId
) {
  val cached = if (force) null else repository.productDetailsCache[productIdentifier]
  // Only a successful fetch is cached. A failure is emitted as it is.
  val result = cached?.let { Result.success(it) }
    ?: repository.fetchPricePlan(productIdentifier)
      .onSuccess { repository.productDetailsCache.put(productIdentifier, it) }
  collector.emit(result)
}
