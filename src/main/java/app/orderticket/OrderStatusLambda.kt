/*
 * Holds an asset class and renders MutualFundDisclaimer for it when invoked as a composable.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import invest.product.AssetClass

class OrderStatusLambda(
    private val assetClass: AssetClass
) {

    @Composable
    operator fun invoke() {
        MutualFundDisclaimer(assetClass)
    }
}
