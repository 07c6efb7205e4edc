/*
 * Draws the carousel page at a given index as a PricePlanCard for that tile; the page must be a
 * valid index into the list or the lookup throws.
 */
package app.priceplan2

import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.PagerScope
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanCard

/**
 * Represents how to display carousel content.
 */
internal class PricePlansPagerContent(
    private val pricePlans: List<PricePlanTileViewState>,
) {

    @Composable
    fun PagerScope.invoke(page: Int) {
        PricePlanCard(pricePlan = pricePlans[page])
    }
}
