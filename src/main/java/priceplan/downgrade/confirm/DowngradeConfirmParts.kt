package priceplan.downgrade.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.data.api.model.PricePlanPrerequisites
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel
import session.PlanId

/**
 * One cross-fade target of the confirmation screen: loading while [target] is true, otherwise the
 * error or the plan. Leaving the error goes back through [navigateUp].
 */
@Composable
internal fun DowngradeConfirmContent(
    target: Boolean,
    state: State<DowngradeConfirmState>,
    analytics: AnalyticsViewModel,
    viewModel: DowngradePricePlanConfirmationViewModel,
    navigateUp: () -> Unit,
    onPlanSelected: (currentPlanId: PlanId, newPlanId: PlanId) -> Unit,
) {
    DowngradeConfirmContent(state, viewModel, analytics, onPlanSelected, navigateUp).invoke(target)
}

/**
 * The plan moved to, with the consequences ([firstMessage]) and the change button
 * ([secondMessage]); the button waits while the change is not yet allowed.
 */
@Composable
fun DowngradeConfirmationContent(
    newPlan: PricePlan,
    firstMessage: String,
    secondMessage: String,
    canChange: Boolean,
    prerequisites: List<PricePlanPrerequisites>,
    details: String?,
    onChangeClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    DowngradeConfirmationContent(
        plan = newPlan,
        title = details ?: newPlan.title,
        message = firstMessage,
        confirmLabel = secondMessage,
        showsPrerequisites = !canChange,
        prerequisites = prerequisites,
        onDismiss = onDismiss,
        onConfirm = onChangeClick,
    )
}

/** Tracks the tap and confirms the change from the current plan to [plan]. */
fun onClickChange(
    state: State<DowngradeConfirmState>,
    analytics: AnalyticsViewModel,
    onConfirm: (PlanId, PlanId) -> Unit,
    plan: PricePlan,
) = DowngradeConfirmClickAction(state, analytics, onConfirm, plan).invoke()
