/*
 * Fetches one asset tab once and returns only its components, leaving any exception to the retry
 * wrapper that runs this block.
 */
package app.products

import app.nortefen.model.WidgetIdentity

internal class FetchAssetDetailsTabContentBlock(
    private val repository: ProductsRepository,
    private val assetId: String,
    private val tabId: String,
) : suspend () -> List<WidgetIdentity> {

    override suspend operator fun invoke(): List<WidgetIdentity> {
        return repository.sinatraApi.getProductTab(assetId, tabId).components
    }
}
