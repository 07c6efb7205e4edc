/*
 * Holds one watchlist row as nested value types: a product with its tradable accounts and a price
 * quote, keyed by a Long id and a watchlist id. Prices are kept as strings, and open and change
 * fields may be null. Tradable carries the Moshi JSON annotation.
 */
package com.bralatro.mobile.android.invest.data.db.entity.watchlist

import chart.ChartDate
import app.model.QuoteDelay
import com.squareup.moshi.JsonClass

data class WatchlistEntity(
    @JvmField val id: Long,
    @JvmField val watchlistId: String,
    @JvmField val product: ProductEntity,
    @JvmField val price: PriceEntity
) {
    /**
     * Sets id to 0L, so WatchlistEntity("w1", p, q) equals the primary constructor called with 0L
     * first.
     */
    constructor(watchlistId: String, product: ProductEntity, price: PriceEntity) : this(0L, watchlistId, product, price)

    data class ProductEntity(
        @JvmField val id: String,
        @JvmField val assetClass: String,
        @JvmField val name: String,
        @JvmField val tickerSymbol: String,
        @JvmField val currencyCode: String,
        @JvmField val sector: String,
        @JvmField val exchange: String,
        @JvmField val minPricePlanTier: String,
        @JvmField val tradable: List<Tradable>
    )

    @JsonClass(generateAdapter = true)
    data class Tradable(val accountId: String, val type: String)

    data class PriceEntity(
        @JvmField val currencyCode: String,
        @JvmField val timestamp: ChartDate,
        @JvmField val buy: String,
        @JvmField val sell: String,
        @JvmField val mid: String,
        @JvmField val open: String?,
        @JvmField val priceChangeAmount: String?,
        @JvmField val priceChangePercent: String?,
        @JvmField val priceType: QuoteDelay
    )

    /**
     * Pairs a row id with a replacement price, with no product or watchlist id.
     */
    data class UpdateProductPriceEntity(
        @JvmField val id: Long,
        @JvmField val price: PriceEntity
    )
}
