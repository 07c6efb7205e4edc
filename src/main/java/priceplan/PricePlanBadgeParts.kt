package priceplan

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.plans.AsyncImageConfig
import app.priceplan.PricePlan
import coil.compose.AsyncImage
import coil.request.ImageRequest
import session.PlanId
import theme.PlanColors

/** Badge background when the user has no price plan. */
val DefaultPricePlanColor: Color = Color.Transparent

/** The plan's tier colour in the current theme. */
@Composable
fun pricePlanColor(pricePlan: PricePlan): Color = when (pricePlan.planId) {
    PlanId.TIER10 -> PlanColors.corePlanColor(MaterialTheme.colors)
    PlanId.TIER20 -> PlanColors.plusPlanColor(MaterialTheme.colors)
    PlanId.TIER30 -> PlanColors.premiumPlanColor(MaterialTheme.colors)
}

/** The plan's icon, loaded from its link, with the tier's own icon while loading or on error. */
@Composable
fun PricePlanIcon(modifier: Modifier = Modifier, pricePlan: PricePlan) {
    AsyncImage(
        model = AsyncImageConfig(pricePlan)(ImageRequest.Builder(LocalContext.current).data(pricePlan.pricePlanIcon.value)).build(),
        contentDescription = pricePlan.title,
        modifier = modifier
    )
}
