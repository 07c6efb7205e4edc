/*
 * Converts API price DTOs and product models into watchlist database entities. toPriceEntity is
 * the shared price mapping, used both for whole watchlist rows and for price-only updates keyed by
 * local row id.
 */
package app.products

import app.model.QuoteDelay
import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO
import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity
import invest.product.Product as Product2
import watchlist2.WatchlistProductPriceUpdate as ProductDescription

/**
 * Price values come from the nested price object and change figures from the change object. A
 * missing price type falls back to QuoteDelay.DELAYED.
 */
internal fun toPriceEntity(price: BatchProductPriceDTO): WatchlistEntity.PriceEntity {
  return WatchlistEntity.PriceEntity(
    currencyCode = price.price.currencyCode,
    timestamp = price.price.timestamp,
    buy = price.price.buy,
    sell = price.price.sell,
    mid = price.price.mid,
    open = price.price.open,
    priceChangeAmount = price.change.amount,
    priceChangePercent = price.change.percent,
    priceType = price.price.type ?: QuoteDelay.DELAYED
  )
}

internal fun List<ProductDescription>.combineProductPrices(
  batchProductPrices: Map<String, BatchProductPriceDTO>
): List<WatchlistEntity.UpdateProductPriceEntity> {
  // associate keeps the last description when two share a localId. Products with no entry in
  // batchProductPrices map to null here.
  val onlyWithPrice = associate { detail ->
    detail.localId to batchProductPrices[detail.productId]
  }

  // mapNotNull drops the null-price entries, so the result can be shorter than the input: 3
  // descriptions with 2 priced products give 2 updates.
  return onlyWithPrice.mapNotNull { (localId, price) ->
    price
      ?.let { toPriceEntity(it) }
      ?.let { priceEntity -> WatchlistEntity.UpdateProductPriceEntity(localId, priceEntity) }
  }
}

internal fun toWatchlistEntity(
  product: Product2,
  price: BatchProductPriceDTO,
  watchlistId: String
): WatchlistEntity {
  // assetClass is stored through toString and each tradable type by its enum name, so the stored
  // strings follow those representations.
  val productEntity = WatchlistEntity.ProductEntity(
    id = product.id,
    assetClass = product.assetClass.toString(),
    name = product.name,
    tickerSymbol = product.tickerSymbol,
    currencyCode = product.currency.currencyCode,
    sector = product.sector,
    exchange = product.exchange,
    minPricePlanTier = product.minPricePlanTier.value,
    tradable = product.tradable.map {
      WatchlistEntity.Tradable(
        accountId = it.accountId,
        type = it.type.name
      )
    }
  )

  return WatchlistEntity(
    watchlistId = watchlistId,
    product = productEntity,
    price = toPriceEntity(price)
  )
}
