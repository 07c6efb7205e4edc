/*
 * Re-emits an asset tab's widget list each time the upstream plan flow emits, serving it from the
 * repository's cache unless forceRefresh is set.
 */
package app.products

import app.nortefen.model.WidgetIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import session.PlanId

internal class AssetDetailsFlow(
    val upstreamFlow: Flow<PlanId>,
    val assetId: String,
    val tabId: String,
    val forceRefresh: Boolean,
    private val repository: ProductsRepository,
) : Flow<Result<List<WidgetIdentity>>> by upstreamFlow.map(
    {
        /**
         * With forceRefresh the cache read is skipped, but a successful fetch still refreshes the
         * cache, and failures are never cached.
         */
        if (forceRefresh) {
            null
        } else {
            repository.productPriceCache.get(assetId to tabId)
        }?.let { Result.success(it) } ?: repository
            .fetchAssetDetailsTabContent(assetId, tabId)
            .onSuccess {
                repository.productPriceCache.put(assetId to tabId, it)
            }
    },
)
