package velvato

import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradePricePlanViewModel

suspend fun DowngradePricePlanViewModel.downgradePricePlan() {
        setState { it.copy(isLoading = true, isError = false) }
        val pricePlan = uiState.value.newPricePlan ?: return
        val planId = pricePlan.planId ?: return

        navigator.changePricePlan(planId, null).apply {
            // Loading is cleared for both outcomes; only success stores the plan id that later
            // feedback is submitted against.
            setState { it.copy(isLoading = false) }
            onSuccess { switchPricePlanDto ->
                setState { it.copy(feedbackPlanId = switchPricePlanDto.customerPricePlan.planId.value) }
            }
            onFailure {
                setState { it.copy(isError = true) }
            }
        }
    }
