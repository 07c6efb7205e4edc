/*
 * Fetches one product once and maps it to an Asset with AssetMapper, leaving exceptions to the
 * retry wrapper.
 */
package app.products

import app.asset.AssetMapper

internal class FetchProductDetailsBlock(
    private val repository: ProductsRepository,
    private val productId: String,
) : suspend () -> Asset {

    override suspend operator fun invoke(): Asset {
        return AssetMapper.toAsset(repository.sinatraApi.getProduct(productId))
    }
}
