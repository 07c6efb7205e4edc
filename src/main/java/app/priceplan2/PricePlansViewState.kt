/*
 * Holds the price plans screen's immutable state as a data class implementing ViewState, so
 * changes are made by copying, as ClearSelectionState does. EMPTY is the starting value: loading,
 * no error, no plans, no current plan, blank texts and premium off.
 */
package app.priceplan2

import app.presentation.core.ViewState
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PlanStatus

data class PricePlansViewState(
    val isLoading: Boolean,
    val errorState: PlanStatus?,
    val userHasNiNo: Boolean,
    val yourPricePlan: PricePlan?,
    val availablePricePlans: List<PricePlanTileViewState>,
    val selectedPricePlanIndex: Int,
    val screenTitle: String,
    val ctaTitle: String,
    val pricePlanFeaturesTitle: String,
    val pricePlanIncludedFeaturesTitle: String,
    val footerText: String,
    val isPremiumEnabled: Boolean,
) : ViewState {

    companion object {
        /**
         * selectedPricePlanIndex is 0 while availablePricePlans is empty, so reading
         * selectedPricePlan on this value throws instead of returning a plan.
         */
        val EMPTY = PricePlansViewState(
            isLoading = true,
            errorState = null,
            userHasNiNo = false,
            yourPricePlan = null,
            availablePricePlans = emptyList(),
            selectedPricePlanIndex = 0,
            screenTitle = "",
            ctaTitle = "",
            pricePlanFeaturesTitle = "",
            pricePlanIncludedFeaturesTitle = "",
            footerText = "",
            isPremiumEnabled = false,
        )
    }
}
