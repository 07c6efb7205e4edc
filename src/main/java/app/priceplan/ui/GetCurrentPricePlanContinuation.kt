/*
 * Fetches the plan details once, taking only the first emission of the use case's flow for the
 * current pricePlanId. It then writes the outcome into view state: isError on failure, or the plan
 * and its payment details on success.
 */
package app.priceplan.ui

import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation.UpgradePricePlanConfirmationViewModel
import kotlinx.coroutines.flow.first

suspend fun UpgradePricePlanConfirmationViewModel.getCurrentPricePlan() {
    setState { copy(isLoading = true) }

    val result = useCase.pricePlanDetailsFlow(pricePlanId.value).first()
    // This is cleared before either outcome is applied, so a failure also ends the loading state.
    setState { copy(isLoading = false) }
    result.onFailure {
        setState { copy(isError = true) }
    }
    result.onSuccess { pricePlan ->
        setState {
            copy(
                isLoading = false,
                pricePlan = pricePlan,
                pricePlanPayment = stringProvider.buildDetails(pricePlan)
            )
        }
    }
}
