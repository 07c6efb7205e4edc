/*
 * Fetches product categories, category products, product details, live status, batch prices and
 * search results from InvestApi, and turns the responses into domain models wrapped in Result.
 * Most calls put the network request inside withRetry with the shared retry strategy, and
 * runCatchingCancellable turns thrown errors into failures. getProduct reads and fills a
 * product-details cache that keeps entries for 120 seconds. productStatusFlow caches the status
 * Flow itself for 60 seconds per id and currency pair. watchProduct fetches the product again each
 * time the price-plan flow emits.
 */
package app.products

import app.auth.InvestApi
import app.asset.toAsset
import app.core.runCatchingCancellable
import app.discover2.DiscoverCategory
import app.discover2.DiscoverCategoryProduct
import app.discover2.DiscoverGroup
import app.discover2.DiscoverTab
import app.model.ChartRange2 as ChartRange
import app.model.SortOrder
import app.model.WidgetType
import app.nortefen.model.WidgetIdentity
import app.retry.withRetry
import app.priceplan.PricePlan
import invest.priceplan.PricePlanRepository
import app.pricedata.PriceChange
import app.pricedata.PriceData
import app.pricedata.toDataSourceType
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO
import com.bralatro.mobile.android.invest.data.api.model.ProductCategoryDetailsDTO
import com.dropbox.android.external.cache3.CacheBuilder
import invest.account.AccountType
import invest.account.toMoney
import invest.product.AccountQualifier
import invest.product.Product
import invest.product.ProductStatus
import invest.product.ProductStatusPosition
import recents.IRecentSearchesUseCase
import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.ProductCategoryItemDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import money.Money
import session.UserCoroutineScope
import java.util.concurrent.TimeUnit

/**
 * Expiry in seconds for the product-details cache.
 */
private const val PRODUCT_TTL = 120L
/**
 * Expiry in seconds for the status and price caches.
 */
private const val PRICE_TTL = 60L

class ProductsRepository(
    internal val sinatraApi: InvestApi,
    internal val pricePlanRepository: PricePlanRepository,
    private val userCoroutineScope: UserCoroutineScope,
    internal val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) : IRecentSearchesUseCase {

    /**
     * Holds cold flows, not results, so the same Flow object is handed out for 60 seconds per key,
     * but each collection of it runs a new fetchProductStatus. A null otp and an empty otp are
     * separate keys even though both send the same request.
     */
    private val productStatusCache = CacheBuilder.newBuilder()
        .expireAfterWrite(PRICE_TTL, TimeUnit.SECONDS)
        .build<Pair<String, String?>, Flow<Result<ProductStatus>>>()

    /**
     * Filled only by getProduct after a successful fetch; entries expire 120 seconds after they
     * are written.
     */
    internal val productDetailsCache = CacheBuilder.newBuilder()
        .expireAfterWrite(PRODUCT_TTL, TimeUnit.SECONDS)
        .build<String, Product>()
    /**
     * Keyed by a pair of strings and expires 60 seconds after write, like the status cache.
     */
    internal val productPriceCache = CacheBuilder.newBuilder()
        .expireAfterWrite(PRICE_TTL, TimeUnit.SECONDS)
        .build<Pair<String, String>, List<WidgetIdentity>>()

    init {
        userCoroutineScope.launch {
        }
    }

    suspend fun productCategories(): Result<List<DiscoverTab>> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                // Each groups DTO in the response becomes one DiscoverTab.
                sinatraApi.getProductCategories().map { productGroupsDTO ->

                    val groups = productGroupsDTO.groups.map { categoryDTO ->
                        val groupId = categoryDTO.name ?: ""

                        // The group id is the tab's type, so every group in a tab gets the same
                        // id. A null group name becomes an empty name.
                        DiscoverGroup(
                            name = groupId,
                            id = productGroupsDTO.type,
                            displayType = categoryDTO.displayType,
                            categories = categoryDTO.categories.mapNotNull { category ->

                                val category2: DiscoverCategory? = when (categoryDTO.displayType) {
                                    // Block and tag categories need a label and an icon.
                                    // requireNotNull throws if either is missing, which fails the
                                    // whole categories result rather than dropping just this
                                    // category.
                                    WidgetType.BLOCK, WidgetType.TAG -> DiscoverCategory.CategoryWithIcon(
                                        categoryId = category.id,
                                        label = requireNotNull(category.label),
                                        icon = requireNotNull(category.icon),
                                    )

                                    // Chart and three-item categories start with no products and
                                    // the flag set to false.
                                    WidgetType.CHART, WidgetType.THREE_ITEMS -> {
                                        DiscoverCategory.CategoryWithProducts(
                                            category.id,
                                            categoryDTO.displayType,
                                            emptyList(),
                                            false
                                        )
                                    }

                                    else -> null
                                }
                                // Any other display type gives null, and mapNotNull drops it.
                                category2
                            },
                        )
                    }
                    DiscoverTab(
                        label = productGroupsDTO.label,
                        id = productGroupsDTO.type,
                        groups = groups
                    )
                }

            }
        }
    }

    /**
     * Returns the raw DTO without mapping, with the request retried.
     */
    suspend fun productCategoryDetails(
        categoryId: String,
    ): Result<ProductCategoryDetailsDTO> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                sinatraApi.getProductCategory(categoryId)
            }
        }
    }

    /**
     * Requests category products without withRetry. The response body is asserted non-null, so a
     * missing body throws and becomes a failed Result.
     */
    suspend fun placeOrder(
        displayName: String,
        imageUrl: String,
        totalPages: Int?,
        assetType: String,
        id: String,
        pricePlanType: SortOrder,
        assetTypeCode: ChartRange,
    ): Result<List<ProductCategoryItemDTO>> {
        return runCatchingCancellable {
            sinatraApi.getProductCategoryProducts(
                displayName,
                imageUrl,
                totalPages,
                assetType,
                id,
                pricePlanType,
                assetTypeCode
            ).body()!!
        }
    }

    /**
     * One page of a category's products, [size] at most, from the [from] page key; the next page key
     * travels on each product.
     */
    suspend fun categoryProducts(
        categoryId: String,
        size: Int,
        from: String? = null,
        filter: String = "",
        sortBy: String = "",
        sortDirection: SortOrder = SortOrder.DESC,
        timeframe: ChartRange = ChartRange.ONE_DAY,
    ): Result<List<DiscoverCategoryProduct>> = runCatchingCancellable {
        // The arguments follow the helper's own order, which differs from this method's: from
        // comes before size, and sortBy before filter.
        productCategoryProducts(this, categoryId, from, size, sortBy, filter, sortDirection, timeframe)
    }

    /**
     * Same as getProduct, including its cache use.
     */
    fun observeProductDetails(id: String, force: Boolean): Flow<Result<Product>> = getProduct(id, force)

    /**
     * Each emission of pricePlansFlow triggers a fresh network fetch that bypasses the details
     * cache. flatMapLatest cancels a fetch still in flight when a newer plan emission arrives.
     */
    fun watchProduct(id: String, includePriceData: Boolean): Flow<Result<Product>> {
        return pricePlanRepository.pricePlansFlow.flatMapLatest {
            flow {
                emit(fetchPricePlan(id))
            }
        }
    }

    /**
     * A cache hit emits at once without a request. With force set or on a miss, the product is
     * fetched, and only a success is stored, so failures are retried on the next call. For
     * example, force = true always fetches and overwrites any cached entry.
     */
    fun getProduct(id: String, force: Boolean): Flow<Result<Product>> = flow {
        val cached = if (force) null else productDetailsCache.getIfPresent(id) as Product?
        emit(cached?.let { Result.success(it) } ?: fetchPricePlan(id).onSuccess { productDetailsCache.put(id, it) })
    }

    /**
     * A null force is treated as false, so the cache is used.
     */
    fun observeProduct(id: String, force: Boolean?): Flow<Result<Product>> = getProduct(id, force == true)

    fun productStatusFlow(
        id: String,
        otp: String?
    ): Flow<Result<ProductStatus>> {
        // The loader runs only when no unexpired flow exists for this id and otp pair. Later
        // callers within 60 seconds get the same flow object.
        return productStatusCache.get(id to otp) {
            flow {
                emit(fetchProductStatus(id, otp))
            }
        }
    }

    /**
     * Same as productStatusFlow.
     */
    fun getPrice(id: String, otp: String?): Flow<Result<ProductStatus>> = productStatusFlow(id, otp)

    private suspend fun fetchProductStatus(
        eventId: String,
        otp: String?,
    ): Result<ProductStatus> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                // A null otp is sent as an empty targetWalletCurrency.
                val productStatus = sinatraApi.getProductStatus(id = eventId, targetWalletCurrency = otp.orEmpty())
                val priceData = productStatus.price
                val priceChange = productStatus.change
                // The market counts as open only when the status equals "open" exactly. All Money
                // values here, including the change amount, use the price's currency code.
                ProductStatus(
                    tradable = productStatus.tradable,
                    isMarketOpen = productStatus.marketStatus == "open",
                    price = PriceData(
                        timestamp = priceData.timestamp,
                        priceDate = priceData.priceDate,
                        buy = Money(priceData.buy, priceData.currencyCode),
                        sell = Money(priceData.sell, priceData.currencyCode),
                        mid = Money(priceData.mid, priceData.currencyCode),
                        open = priceData.open?.let {
                            // A null open stays null instead of becoming a Money.
                            Money(it, priceData.currencyCode)
                        },
                        priceType = priceData.type.toDataSourceType()
                    ),
                    positions = productStatus.positions.map { positionDTO ->
                        ProductStatusPosition(
                            id = positionDTO.id,
                            account = AccountQualifier(
                                accountId = positionDTO.account.accountId,
                                type = AccountType.fromValue(positionDTO.account.type)
                            ),
                            timestamp = ChartDate.parse(positionDTO.valuation.timestamp),
                            quantity = positionDTO.valuation.quantity,
                            marketValue = positionDTO.valuation.marketValue.toMoney(),
                            marketValueInProductCurrency = positionDTO.valuation.marketValueInProductCurrency?.toMoney(),
                            marketValueInTargetCurrency = positionDTO.valuation.marketValueInTargetCurrency?.toMoney(),
                            profit = positionDTO.valuation.profit.toMoney(),
                            bookCost = positionDTO.valuation.bookCost?.toMoney(),
                            averagePrice = positionDTO.valuation.perShare.toMoney(),
                            profitMargin = positionDTO.valuation.change
                        )
                    },
                    pendingOrders = productStatus.pendingOrders ?: emptyList(),
                    change = PriceChange(Money(priceChange.amount, priceData.currencyCode), priceChange.percent)
                )
            }
        }
    }

    /**
     * Fetches and converts a product. Only the request is retried; toAsset runs outside withRetry,
     * so a conversion error fails at once.
     */
    internal suspend fun fetchPricePlan(base: String): Result<Product> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                sinatraApi.getProduct(base)
            }.toAsset()
        }
    }

    suspend fun fetchPrices(ids: List<String>) = productsPrice(ids)

    suspend fun productsPrice(eventIds: List<String>): Result<Map<String, BatchProductPriceDTO>> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                // The ids are sent as one comma-separated string, for example ["a", "b"] becomes
                // "a,b".
                sinatraApi.getBatchPrices(eventIds.joinToString(",") { it })
            }
        }
    }

    /**
     * Only the search request is retried. Each result DTO is then converted with toAsset, and one
     * failing conversion fails the whole search.
     */
    override suspend fun search(query: String): Result<List<Product>> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                sinatraApi.searchProducts(query)
            }.map { dto -> dto.toAsset() }
        }
    }


}
