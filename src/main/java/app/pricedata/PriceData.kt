package app.pricedata

import gr.d_2
import link.PriceType
import money.Money

/**
 * priceDate and open may be null. buy, sell and mid are always present.
 */
data class PriceData(val timestamp: d_2, val priceDate: d_2?, val buy: Money, val sell: Money, val mid: Money, val open: Money?, val priceType: PriceType)
