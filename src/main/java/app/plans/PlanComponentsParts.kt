package app.plans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.priceplan.PricePlan
import app.tier.TierType
import coil.compose.AsyncImage
import coil.request.ImageRequest
import session.PlanId

/** The plan screens' shared pieces, as the plan tiles and the downgrade screens call them. */
object PlanComponents {
    /** The downgrade error: [onConfirm] retries, [onDismiss] closes it. */
    @Composable
    fun showDowngradeError(messageRes: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) =
        app.plans.showDowngradeError(messageRes = messageRes, onDismissRequest = onDismiss, onButtonAction = onConfirm)

    @Composable
    fun PricePlanIcon(pricePlan: PricePlan, modifier: Modifier = Modifier) =
        app.plans.PricePlanIcon(modifier, pricePlan)

    /** Opens the plan screens for a plan and hands back the feature link chosen there. */
    @Composable
    fun rememberPlanLauncher() = app.plans.rememberPlanLauncher()
}

/** The plan's icon, loaded from its link, with the tier's own icon while loading or on error. */
@Composable
fun PricePlanIcon(modifier: Modifier = Modifier, pricePlan: PricePlan) {
    AsyncImage(
        model = AsyncImageConfig(pricePlan)(ImageRequest.Builder(LocalContext.current).data(pricePlan.pricePlanIcon.value)).build(),
        contentDescription = pricePlan.title,
        modifier = modifier,
    )
}

/** The tier's background colour in the current theme. */
val PricePlan.tierColor: Color
    @Composable get() = tierColor(currentComposer)

/** The colour of content drawn on the tier's colour. */
val PlanId.tierContentColor: Color
    @Composable get() = tierContentColor(currentComposer)

/** The colour of content drawn on [tier]'s colour. */
@Composable
fun tierContentColor(tier: TierType): Color = PlanId.entries[tier.ordinal].tierContentColor

/** The gradient of this plan's tier. */
fun PricePlan.brushForPlan() = brushForPlan(this)

fun isTier10(tier: TierType) = tier == TierType.CORE

/** The plan card coloured by the caller: [color] for the icon, [backgroundColor] behind it. */
@Composable
fun PricePlanCard(
    modifier: Modifier = Modifier,
    plan: PricePlan,
    title: String,
    color: Color,
    backgroundColor: Color,
    gradient: androidx.compose.ui.graphics.Brush,
) = PricePlanCard(
    modifier = modifier,
    pricePlan = plan,
    title = title,
    tint = color,
    iconBackground = backgroundColor,
    backgroundBrush = gradient,
)

/** The plan card with the tier's [textColor] icon on a [badgeColor] badge. */
@Composable
@JvmName("PricePlanCardWithBadge")
fun PricePlanCard(
    modifier: Modifier = Modifier,
    plan: PricePlan,
    title: String,
    textColor: Color,
    badgeColor: Color,
    backgroundBrush: androidx.compose.ui.graphics.Brush?,
) = PricePlanCard(
    modifier = modifier,
    pricePlan = plan,
    title = title,
    tint = textColor,
    iconBackground = badgeColor,
    backgroundBrush = backgroundBrush,
)

/** The colour of content drawn on the colour of [planId]'s tier. */
@Composable
fun tierContentColor(planId: PlanId): Color = planId.tierContentColor

/** The colour of [plan]'s tier. */
@Composable
fun tierColor(plan: PricePlan): Color = plan.tierColor

/** The gradient of [plan]'s tier. */
fun planBrush(plan: PricePlan): androidx.compose.ui.graphics.Brush = brushForPlan(plan)

/** The colour of [plan]'s tier. */
@Composable
fun planColor(plan: PricePlan): Color = plan.tierColor

/** The colour of content drawn on the colour of [planId]'s tier. */
@Composable
fun planContentColor(planId: PlanId): Color = planId.tierContentColor

/** Whether a user on [planId] can still move up to a paid plan: only from the free tier. */
fun isUpgradePossible(planId: PlanId): Boolean = planId.isTier10()
