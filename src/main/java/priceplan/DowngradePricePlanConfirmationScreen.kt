package priceplan

import androidx.compose.runtime.Composable
import session.PlanId

/** The downgrade confirmation: [onBack] goes back, [onDowngradePricePlan] goes on to the downgrade. */
@Composable
fun DowngradePricePlanConfirmationScreen(onBack: () -> Unit, onDowngradePricePlan: (PlanId, PlanId) -> Unit) =
    priceplan.downgrade.confirm.DowngradePricePlanConfirmationScreen(
        navigateUp = onBack,
        downgradePricePlan = onDowngradePricePlan,
    )
