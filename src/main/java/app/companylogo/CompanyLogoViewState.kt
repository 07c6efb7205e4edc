/*
 * Holds the current price plan tier for the company logo view. DEFAULT starts at PlanId.TIER10.
 */
package app.companylogo

import app.presentation.core.ViewState
import session.PlanId

data class CompanyLogoViewState(val currentPricePlanTier: PlanId) : ViewState {
    companion object {
        val DEFAULT = CompanyLogoViewState(PlanId.TIER10)
    }
}
