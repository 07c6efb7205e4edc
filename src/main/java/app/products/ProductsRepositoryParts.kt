package app.products

import app.auth.InvestApi
import app.nortefen.model.WidgetIdentity
import app.discover2.DiscoverCategoryProduct
import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO
import com.dropbox.android.external.cache3.Cache
import invest.priceplan.PricePlanRepository
import invest.product.Product
import kotlinx.coroutines.flow.Flow
import session.PlanId

/** The product as the asset details flows name it. */
typealias Asset = Product

/** The cache's live entries, as the invalidation lambdas clear them. */
internal val <K : Any, V : Any> Cache<K, V>.map: MutableMap<K, V> get() = asMap()

internal operator fun <K : Any, V : Any> Cache<K, V>.get(key: K): V? = getIfPresent(key)

/** Each change of the user's price plan; the product caches are cleared on it. */
internal val PricePlanRepository.planChanges: Flow<PlanId> get() = currentTierFlow

/** The product's prices, read through the batch prices endpoint. */
suspend fun InvestApi.getProductPrices(productId: String) = getBatchPrices(productId)

internal suspend fun ProductsRepository.fetchAssetDetailsTabContent(assetId: String, tabId: String): Result<List<WidgetIdentity>> =
    FetchAssetDetailsTabContentLambda(assetId, tabId).invoke(this)

internal suspend fun ProductsRepository.fetchProductDetails(productId: String): Result<Asset> =
    FetchProductDetailsLambda(productId).invoke(this)

internal fun applyBatchPrices(
    products: List<DiscoverCategoryProduct>,
    pricesByProduct: Map<String, BatchProductPriceDTO>,
): List<DiscoverCategoryProduct> = products.applyBatchPrices(pricesByProduct)

/** The user's price plan, now and on each change: product content depends on it. */
fun ProductsRepository.asFlow(): Flow<PlanId> = pricePlanRepository.currentTierFlow
