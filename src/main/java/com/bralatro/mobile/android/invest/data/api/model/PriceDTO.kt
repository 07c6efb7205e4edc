/*
 * Holds one price quote with buy, sell and mid prices as strings. When absent, priceDate and open
 * default to null and type defaults to QuoteDelay.DELAYED.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.QuoteDelay
import com.squareup.moshi.JsonClass
import chart.ChartDate

@JsonClass(generateAdapter = true)
data class PriceDTO(
        val timestamp: ChartDate,
        val priceDate: ChartDate? = null,
        val currencyCode: String,
        val buy: String,
        val sell: String,
        val mid: String,
        val open: String? = null,
        val type: QuoteDelay = QuoteDelay.DELAYED
)
