package com.bralatro.mobile.android.invest.data.db.entity.watchlist

import chart.ChartDate
import app.model.QuoteDelay
import com.squareup.moshi.JsonClass

data class WatchlistEntity(
    val id: Long,
    val watchlistId: String,
    val product: ProductEntity,
    val price: PriceEntity
) {
    /**
     * Builds an entity with id 0L, for callers that have no row id yet.
     */
    constructor(watchlistId: String, product: ProductEntity, price: PriceEntity) : this(0L, watchlistId, product, price)

    data class ProductEntity(
        val id: String,
        val assetClass: String,
        val name: String,
        val tickerSymbol: String,
        val currencyCode: String,
        val sector: String,
        val exchange: String,
        val minPricePlanTier: String,
        val tradable: List<Tradable>
    )

    /**
     * Generates WatchlistEntity_TradableJsonAdapter, which reads and writes both fields by name.
     */
    @JsonClass(generateAdapter = true)
    data class Tradable(val accountId: String, val type: String)

    data class PriceEntity(
        val currencyCode: String,
        val timestamp: ChartDate,
        val buy: String,
        val sell: String,
        val mid: String,
        val open: String?,
        val priceChangeAmount: String?,
        val priceChangePercent: String?,
        val priceType: QuoteDelay
    )

    data class UpdateProductPriceEntity(
        val id: Long,
        val price: PriceEntity
    )
}
