/*
 * Pairs a price movement as a money amount with its percentage as text.
 */
package app.pricedata

import money.Money

data class PriceChange(val amount: Money, val percent: String)
