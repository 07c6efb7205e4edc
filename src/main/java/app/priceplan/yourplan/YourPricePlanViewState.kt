/*
 * Holds what the price plan screen shows. INITIAL starts in loading with no plans, no banner and
 * both feature flags off until new values are copied in.
 */
package app.priceplan.yourplan

import app.presentation.core.ViewState
import app.priceplan.PricePlan

data class YourPricePlanViewState(
    val isLoading: Boolean,
    val plusPlan: PricePlan?,
    val yourPricePlan: PricePlan?,
    val showUpgradeBanner: Boolean,
    val isPricePlanFeatureEnabled: Boolean,
    val isEuroWalletEnabled: Boolean,
    ) : ViewState {
    companion object {
        val INITIAL = YourPricePlanViewState(
            isLoading = true,
            plusPlan = null,
            yourPricePlan = null,
            showUpgradeBanner = false,
            isPricePlanFeatureEnabled = false,
            isEuroWalletEnabled = false,
            )
    }
}
