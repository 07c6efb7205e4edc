/*
 * Holds a product's displayed price, its change as Money, and its percentage change.
 */
package app.discover2

import money.Money

data class DiscoverCategoryProductPrice(
    val price: String,
    val priceDifference: Money,
    val percentageDifference: String
)
