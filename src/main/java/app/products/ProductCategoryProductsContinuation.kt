/*
 * Fetches one page of products in a category from the remote API, retrying network failures
 * through the repository's retry strategy, then maps each DTO into a DiscoverCategoryProduct. The
 * next-page cursor is read from a response header and copied onto every mapped item. Price and
 * chart are left null.
 */
package app.products

import app.core.toCurrency
import app.discover2.DiscoverCategoryProduct
import app.model.ChartRange2
import app.model.SortOrder
import app.retry.withRetry
import invest.product.AssetClass
import retrofit2.HttpException
import session.PlanId

internal suspend fun productCategoryProducts(
  repository: ProductsRepository,
  categoryId: String,
  language: String?,
  pageSize: Int?,
  sortBy: String,
  order: String,
  filter: SortOrder,
  sort: ChartRange2
): List<DiscoverCategoryProduct> {
  val response = repository.networkErrorRetryStrategy.withRetry {
    repository.sinatraApi.getProductCategoryProducts(
      productCategoryId = categoryId,
      from = language,
      limit = pageSize,
      sortBy = sortBy,
      sortDirection = filter,
      filter = order,
      timeFrame = sort
    )
  }
  // A non-successful response is thrown as HttpException, not returned as an empty list.
  if (!response.isSuccessful) throw HttpException(response)
  val body = response.body().orEmpty()
  // Null when the header is absent, which leaves nextPageKey null on every item.
  val nextPage = response.raw().headers["x-cmc-next-from"]
  return body.map { dto ->
    app.discover2.DiscoverCategoryProduct(
      id = dto.id,
      symbol = dto.symbol,
      currency = dto.currencyCode.toCurrency(),
      name = dto.name,
      exchange = dto.exchange,
      allowedInPricePlan = dto.allowedInPricePlan,
      minPricePlanTier = PlanId.from(dto.minPricePlanTier),
      price = null,
      priceChart = null,
      nextPageKey = nextPage,
      assetClass = AssetClass.fromString(dto.assetClass),
      chartRange = dto.selectedChartRangeTab
    )
  }
}
