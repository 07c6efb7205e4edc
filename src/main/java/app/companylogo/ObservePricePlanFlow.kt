/*
 * Keeps the view model's logo state in step with the repository by turning each tier the flow
 * emits into a new CompanyLogoViewState.
 */
package app.companylogo

import com.bralatro.mobile.android.invest.presentation.common.companylogo.CompanyLogoViewModel

@Suppress("unused")
class ObservePricePlanFlow(private val viewModel: CompanyLogoViewModel) {

    /**
     * collect suspends the caller until the flow completes or the collecting coroutine is
     * cancelled.
     */
    suspend operator fun invoke() {
        viewModel.logoRepository.currentTierFlow.collect { planId ->
            viewModel.setState {
                CompanyLogoViewState(currentPricePlanTier = planId)
            }
        }
    }
}
