package app.priceplan2

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.priceplan.PricePlan
import app.priceplan.PricePlanFeature
import link.Link

fun PricePlansViewState.getSelectedPricePlan(): PricePlan = selectedPricePlan

/** The title over the selected plan's own features. */
val PricePlansViewState.featuresTitle: String get() = pricePlanFeaturesTitle

/** The title over the features taken over from the plans below. */
val PricePlansViewState.inheritedFeaturesTitle: String get() = pricePlanIncludedFeaturesTitle

/** Where the feature leads, if anywhere. */
internal val PricePlanFeature.value: Link? get() = link

/** The feature rows, dimmed while not [isEnabled]. */
@Composable
internal fun PlanFeatures(features: List<PricePlanFeature>, isEnabled: Boolean) {
    Box(modifier = Modifier.alpha(if (isEnabled) 1f else ContentAlpha.disabled)) {
        app.plans.PlanFeatures(features = features)
    }
}
