/*
 * One holding of a product in a specific account, valued at a chart timestamp.
 */
package invest.product

import chart.ChartDate
import money.Money

/**
 * Quantity and profitMargin stay strings, and the converted market values and bookCost may be
 * null.
 */
data class ProductStatusPosition(
    val id: String,
    val account: AccountQualifier,
    val timestamp: ChartDate,
    val quantity: String,
    val marketValue: Money,
    val marketValueInProductCurrency: Money?,
    val marketValueInTargetCurrency: Money?,
    val profit: Money,
    val bookCost: Money?,
    val averagePrice: Money,
    val profitMargin: String
)
