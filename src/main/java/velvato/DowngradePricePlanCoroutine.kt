/*
 * Runs a downgrade: shows loading, takes the new plan's id from UI state, calls navigator with it,
 * then stores the returned plan id for feedback or flags an error.
 */
package velvato

import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradePricePlanViewModel

suspend fun DowngradePricePlanViewModel.downgradePricePlan() {
        setState { copy(isLoading = true, isError = false) }
        val pricePlan = uiState.value.newPricePlan
        // With no new plan or id, the error flag is set and navigator is never called.
        val planId = pricePlan?.planId ?: run {
            setState { copy(isLoading = false, isError = true) }
            return
        }

        navigator(planId, null).apply {
            setState { copy(isLoading = false) }
            onSuccess { switchPricePlanDto ->
                setState { copy(feedbackPlanId = switchPricePlanDto.customerPricePlan.pricePlan.id) }
            }
            onFailure {
                setState { copy(isError = true) }
            }
        }
    }
