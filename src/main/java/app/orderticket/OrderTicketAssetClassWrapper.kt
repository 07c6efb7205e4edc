/*
 * Wraps productInfo as a composable holder, forwarding the modifier, the Product and the whole
 * ticket state unchanged.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import asset.Product
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState

class OrderTicketAssetClassWrapper(
    val modifier: Modifier,
    val assetClass: Product,
    val state: OrderTicketViewState
) {
    @Composable
    operator fun invoke() {
        productInfo(
            modifier = modifier,
            assetClass = assetClass,
            state = state
        )
    }
}
