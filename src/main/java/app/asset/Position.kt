/*
 * Holds one held product with its quantity, market value, profit and margin.
 */
package app.asset

import invest.product.Product
import money.Money

data class Position(
    val id: String,
    val product: Product,
    val quantity: String,
    val marketValue: Money,
    val profit: Money,
    val profitMargin: String
)
