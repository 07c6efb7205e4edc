/*
 * Composes the whole price-plans screen by passing the view state, the analytics view model and
 * every callback to PricePlansScaffold unchanged. onPlanSelected carries PricePlanEvent values,
 * onTierSelected carries a bare PlanId, and onAction and onRetry take no arguments. How each one
 * is used is decided by the scaffold.
 */
package app.priceplan2

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanEvent
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansScaffold
import session.PlanId

class PricePlanScreenContent(
    private val analyticsViewModel: AnalyticsViewModel,
    private val uiState: PricePlansViewState,
    private val onPlanSelected: (
        PricePlanEvent,
    ) -> Unit,
    private val onTierSelected: (
        planId: PlanId,
    ) -> Unit,
    private val onAction: () -> Unit,
    private val onRetry: () -> Unit,
    private val changed: Int,
    private val changed2: Int,
) {
    @Composable
    fun Content() {
        PricePlansScaffold(
            analyticsViewModel = analyticsViewModel,
            uiState = uiState,
            onPlanSelected = onPlanSelected,
            onTierSelected = onTierSelected,
            onAction = onAction,
            onRetry = onRetry
        )
    }
}
