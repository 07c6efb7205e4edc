package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.plans.PricePlanCard
import app.plans.showDowngradeError
import app.priceplan.PricePlan
import session.PlanId
import velvato.DowngradeReason

/** The plan's tier id. */
internal val PricePlan.type: PlanId get() = planId

/** The text shown for the reason. */
internal val DowngradeReason.title: String get() = reason

/** Reports the downgrade step [applicationStep] with the plans involved ([attributes]). */
@Composable
internal fun trackApplicationStep(applicationStep: String, attributes: Map<String, String?>) =
    app.analytics.trackApplicationStep(applicationStep, params = attributes)

/** The downgrade error: [retryAction] tries again, [navigateUp] leaves. */
@Composable
internal fun ErrorContent(description: Int, planTitle: String, navigateUp: () -> Unit, retryAction: () -> Unit) =
    showDowngradeError(
        messageRes = description,
        downgradeTo = planTitle,
        onDismissRequest = navigateUp,
        onButtonAction = retryAction,
    )

/** The plan's card under [title], coloured as given. */
@Composable
internal fun PricePlanTitle(
    modifier: Modifier,
    plan: PricePlan,
    title: String,
    containerColor: Color,
    contentColor: Color,
    brush: Brush,
) = PricePlanCard(
    modifier = modifier,
    pricePlan = plan,
    title = title,
    tint = contentColor,
    iconBackground = containerColor,
    backgroundBrush = brush,
)
