package velvato

import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradePricePlanViewModel
import presentation.util.updateIf

suspend fun DowngradePricePlanViewModel.submitFeedback() {
        val uiState = uiState.value
        // A free-text reason gets the user's text appended as " - <text>" when that text is not blank
        val reason = uiState.downgradeReasons
            .firstOrNull { it.isSelected }
            ?.let {
                // E.g. reason "Other" with text "too costly" gives "Other - too costly".
                if (it.isFreeText) (it.reason + uiState.freeText.updateIf(IsNotBlankFilter, PrefixWithDash)).trim()
                else it.reason
            }
            .orEmpty()

        if (reason.isBlank()) return

        // Feedback goes against plan id 0 when no downgrade has succeeded.
        pricePlanRepository.submitDowngradeFeedback(uiState.feedbackPlanId ?: 0L, reason)
    }
