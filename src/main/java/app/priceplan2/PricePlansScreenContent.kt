/*
 * Holds the selected index, the tiles and the page-selection callback, and on composition hands
 * all three unchanged to PricePlanPager, adding no state or logic of its own.
 */
package app.priceplan2

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanPager

internal class PricePlansScreenContent(
    private val selectedIndex: Int,
    private val pricePlans: List<PricePlanTileViewState>,
    private val onPageSelected: (Int) -> Unit,
) {

    @Composable
    operator fun invoke() {
        PricePlanPager(
            selectedIndex = selectedIndex,
            pricePlans = pricePlans,
            onPageSelected = onPageSelected
        )
    }
}
