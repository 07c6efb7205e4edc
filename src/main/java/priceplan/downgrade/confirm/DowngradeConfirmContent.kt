/*
 * Renders the downgrade confirmation screen from a held State and shows one of three views: a
 * loading indicator while a confirmation runs, an error dialog when the state has an error, or the
 * confirmation content for the new plan. The constructor's callbacks are wired into those views,
 * and the view model handles dismissing the error.
 */
package priceplan.downgrade.confirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.analytics.DiscoverEvent
import app.analytics.trackApplicationStep
import app.plans.PlanComponents
import app.ui.components.LoadingContent
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel
import session.PlanId

internal class DowngradeConfirmContent(
    private val state: State<DowngradeConfirmState>,
    private val viewModel: DowngradePricePlanConfirmationViewModel,
    private val analytics: AnalyticsViewModel,
    private val onPlanSelected: (currentPlanId: PlanId, newPlanId: PlanId) -> Unit,
    private val onConfirm: () -> Unit,
) {

    @Composable
    operator fun invoke(isConfirmProgress: Boolean) {
        // Branch order sets priority: progress wins over an error, and an error wins over the
        // content, so isConfirmProgress true with hasError true still shows loading.
        when {
            isConfirmProgress -> LoadingContent()

            state.value.hasError -> PlanComponents.showDowngradeError(
                messageRes = R.string.price_plan_downgrade_error_description,
                onConfirm = { onConfirm() },
                onDismiss = viewModel::onDismiss,
            )

            else -> {
                val newPlan = state.value.newPlan
                // While newPlan is null this branch draws nothing at all.
                if (newPlan != null) {
                    trackApplicationStep(DiscoverEvent.INFORMATION.toString(), pricePlanTitle = state.value.planTitle())
                    // onConfirm also serves as this view's dismiss action, the same callback the
                    // error dialog uses for confirm.
                    DowngradeConfirmationContent(
                        newPlan = newPlan,
                        firstMessage = state.value.firstMessage,
                        secondMessage = state.value.secondMessage,
                        canChange = state.value.canChange,
                        prerequisites = state.value.prerequisites,
                        details = state.value.details,
                        onChangeClick = { onClickChange(state, analytics, onPlanSelected, newPlan) },
                        onDismiss = onConfirm,
                    )
                }
            }
        }
    }
}
