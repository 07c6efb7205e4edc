/*
 * Builds the scrollable body of the price-plans scaffold from PricePlansViewState, inside the
 * padding the scaffold supplies. A pager of available plans comes first, and its page changes
 * become PricePlanEvent values through PlanSelectedMapper. When the user's current plan is known,
 * that plan is listed. Next come the selected plan's own and inherited features, which crossfade
 * whenever the selection changes, and then the FAQ entry.
 */
package app.priceplan2

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.priceplan.features
import app.ui.components.fadingEdges
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PlanFeatureList
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PlanSelectedMapper
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanEvent
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanFaq
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanItem
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlanPager
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.SectionTitle
import session.PlanId

class PricePlanScaffoldContent(
    private val uiState: PricePlansViewState,
    private val onPlanSelected: (
        PricePlanEvent,
    ) -> Unit,
    private val changed: Int,
    private val onTierSelected: (
        planId: PlanId,
    ) -> Unit,
    private val onAction: () -> Unit,
) {

    @OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
    @Composable
    fun Content(
        it: PaddingValues,
    ) {
        // The scroll state is remembered across recompositions, and the same instance goes to both
        // verticalScroll and fadingEdges.
        val scrollState = rememberScrollState()
        // Scaffold padding and fillMaxSize come before verticalScroll, so they bound the viewport.
        // The 16dp vertical padding comes after it, so it belongs to the scrolled content.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(vertical = 16.dp)
                .fadingEdges(scrollState),
        ) {
            // Keyed on onPlanSelected, so a new mapper is built only when a different callback
            // arrives, and otherwise the pager keeps getting the same instance.
            val onPageSelected = remember(onPlanSelected) {
                PlanSelectedMapper(onPlanSelected)
            }
            PricePlanPager(
                uiState.selectedPricePlanIndex,
                uiState.availablePricePlans,
                onPageSelected
            )

            val yourPlan = uiState.yourPricePlan
            // Everything below the pager needs a known current plan; when yourPricePlan is null,
            // only the pager is shown.
            if (yourPlan != null) {
                SectionTitle(
                    title = stringResource(R.string.my_price_plan)
                )

                // The item gets onTierSelected, which takes a bare PlanId, rather than the
                // PricePlanEvent callback used by the pager.
                PricePlanItem(
                    pricePlan = yourPlan,
                    onPlanSelected = onTierSelected
                )

                // The transition targets the selected plan, so changing the selection fades the
                // old feature column into the new one. Inside the lambda, selectedPlan is the
                // state being drawn, which during a fade may be the outgoing plan.
                updateTransition(
                    targetState = uiState.getSelectedPricePlan(),
                    label = "PricePlanFeatures"
                ).Crossfade { selectedPlan ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Only features with a non-blank description and a value are listed for the plan itself
                        val planFeatures = selectedPlan.features.filter { feature ->
                            !feature.description.isNullOrBlank() && feature.value != null
                        }
                        // Features of all lower plans are shown as included in the selected one
                        val inheritedFeatures = when (selectedPlan.planId) {
                            // TIER10 shows its own unfiltered features as inherited. For any other
                            // plan, features are gathered from the leading entries of
                            // availablePricePlans whose planId is below the selected one, stopping
                            // at the first that is not. So the list order matters: with A, B, C in
                            // ascending order and C selected, A's and B's features are
                            // concatenated, duplicates kept.
                            PlanId.TIER10 -> selectedPlan.features
                            else -> uiState.availablePricePlans
                                .takeWhile { plan -> plan.pricePlan.planId < selectedPlan.planId }
                                .flatMap { plan -> plan.pricePlan.features }
                        }

                        // An empty filtered list skips both the title and PlanFeatures; while
                        // uiState.isLoading is true, the features are drawn disabled.
                        if (planFeatures.isNotEmpty()) {
                            SectionTitle(
                                title = uiState.featuresTitle
                            )
                            PlanFeatures(
                                features = planFeatures,
                                isEnabled = !uiState.isLoading,
                            )
                        }

                        if (inheritedFeatures.isNotEmpty()) {
                            SectionTitle(
                                title = uiState.inheritedFeaturesTitle
                            )
                            PlanFeatureList(inheritedFeatures)
                        }

                        // The FAQ entry sits inside the crossfading column, so it fades along with
                        // the features and is shown for every selected plan.
                        PricePlanFaq(
                            onAction = onAction
                        )
                    }
                }
            }
        }
    }
}
