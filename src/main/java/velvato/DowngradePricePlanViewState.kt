/*
 * Holds everything the downgrade screen shows: loading and error flags, both plans, the reasons,
 * free text, and the plan id that feedback is sent for.
 */
package velvato

import app.presentation.core.ViewState
import app.priceplan.PricePlan

data class DowngradePricePlanViewState(
    val isLoading: Boolean,
    val isError: Boolean,
    val newPricePlan: PricePlan?,
    val oldPricePlanName: String,
    val downgradeReasons: List<DowngradeReason>,
    val isFeedbackSubmitted: Boolean,
    val freeText: String,
    val feedbackPlanId: Long?
) : ViewState {
    companion object {
        /**
         * Starts loading with no plan, so content waits for data.
         */
        val INITIAL = DowngradePricePlanViewState(
            isLoading = true,
            isError = false,
            newPricePlan = null,
            oldPricePlanName = "",
            downgradeReasons = emptyList(),
            isFeedbackSubmitted = false,
            freeText = "",
            feedbackPlanId = null
        )
    }
}
