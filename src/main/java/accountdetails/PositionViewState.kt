/*
 * Holds display data for one position: product, share count and percent change as text, an
 * optional value, and profit as money.
 */
package accountdetails

import money.Money
import app.presentation.core.ViewState
import invest.product.Product as Product2

data class PositionViewState(
    val product: Product2,
    val numShares: String,
    val value: String?,
    val profit: Money,
    val percentageChange: String,
) : ViewState
