/*
 * Wraps one price plan tile's view state so it can be drawn later as a PricePlanCard.
 */
package app.priceplan2

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanCard

internal class PricePlanItemContent(private val pricePlan: PricePlanTileViewState) {

    @Composable
    operator fun invoke() {
        PricePlanCard(pricePlan)
    }
}
