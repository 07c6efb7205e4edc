/*
 * Holds one price snapshot: buy, sell and mid amounts, an optional open, a price date and the
 * price type.
 */
package app.pricedata

import chart.ChartDate
import link.PriceType
import money.Money

data class PriceData(val timestamp: ChartDate, val priceDate: ChartDate?, val buy: Money, val sell: Money, val mid: Money, val open: Money?, val priceType: PriceType)
