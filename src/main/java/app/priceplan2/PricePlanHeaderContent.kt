/*
 * Draws a padded full-width column holding an optional call-to-action button and an optional
 * centred footer line, both read from PricePlansViewState. Nothing at all is drawn while the
 * user's current plan is unknown. The button's style comes from comparing the selected plan with
 * the current one. Its click goes through PlanChangeAnalyticsAction, which receives the analytics
 * view model, the state and onPlanSelected.
 */
package app.priceplan2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PlanChangeAnalyticsAction
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanButton
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanEvent
import session.PlanId

class PricePlanHeaderContent(
    private val analyticsViewModel: AnalyticsViewModel,
    private val uiState: PricePlansViewState,
    private val onPlanSelected: (PricePlanEvent) -> Unit,
) {
    @Composable
    fun Content() {
        // Without a current plan the early return skips the whole column, so the footer is hidden
        // too, even when its text is set.
        val yourPlan = uiState.yourPricePlan ?: return

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A blank CTA title, including whitespace only, hides the button, so the selection
            // checks below run only when there is a title to show.
            val isCtaVisible = uiState.ctaTitle.isNotBlank()

            if (isCtaVisible) {
                val selectedPlan = uiState.getSelectedPricePlan()
                // With premium off, picking TIER30 marks the CTA as disabled; the < comparison
                // uses PlanId's own ordering, so a selected plan ordered below the current one
                // counts as a reduction.
                val isTier30TierSelected = !uiState.isPremiumEnabled && selectedPlan.planId == PlanId.TIER30
                val isReduceTierSelection = selectedPlan.planId < yourPlan.planId

                val isCtaEnabled = !isTier30TierSelected
                // Only an enabled pick that is not lower than the current plan gets PRIMARY; a
                // blocked TIER30 pick or any lower plan gets GHOST. isCtaEnabled only chooses the
                // style here, and onClick is attached in both cases.
                val buttonStyle = if (isCtaEnabled && !isReduceTierSelection) {
                    ButtonStyle.PRIMARY
                } else {
                    ButtonStyle.GHOST
                }

                PricePlanButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = uiState.ctaTitle,
                    style = buttonStyle,
                    onClick = PlanChangeAnalyticsAction(
                        analyticsViewModel,
                        uiState,
                        onPlanSelected
                    )
                )
            }

            val footer = uiState.footerText
            // The footer is decided separately from the button, so it shows whenever its text is
            // non-blank, whether or not the CTA is visible.
            if (footer.isNotBlank()) {
                Text(
                    text = footer,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
