/*
 * Sole one-shot effect of upgrade confirmation, carrying the new and previous plan ids.
 */
package app.priceplan.ui

import app.presentation.core.ViewEffect
import session.PlanId

sealed interface UpgradePricePlanConfirmationEffect : ViewEffect {
    data class WelcomeToPricePlan(
        val newPricePlanTier: PlanId,
        val oldPricePlanTier: PlanId,
    ) : UpgradePricePlanConfirmationEffect
}
