/*
 * Takes the asset and tab ids up front and the repository at call time, then runs the tab fetch
 * block under the repository's network retry strategy and returns its Result.
 */
package app.products

import app.nortefen.model.WidgetIdentity
import network.runWithRetry

internal class FetchAssetDetailsTabContentLambda(
    private val assetId: String,
    private val tabId: String,
) : suspend (ProductsRepository) -> Result<List<WidgetIdentity>> {

    override suspend operator fun invoke(repository: ProductsRepository): Result<List<WidgetIdentity>> {
        return repository.networkErrorRetryStrategy.runWithRetry(FetchAssetDetailsTabContentBlock(repository, assetId, tabId))
    }
}
