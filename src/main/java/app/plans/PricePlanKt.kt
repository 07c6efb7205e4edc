/*
 * Per-tier lookups keyed by PlanId ordinal. Ordinals 0, 1 and 2 select the core, plus and premium
 * gradient, theme color, content color or icon, and any other ordinal throws
 * NoWhenBranchMatchedException. The functions that take a Composer read LocalAppColors through it,
 * so they work only during composition and must open and close their groups in balance.
 */
@file:OptIn(InternalComposeApi::class)

package app.plans

import androidx.annotation.DrawableRes
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import theme.LocalAppColors
import session.PlanId
import theme.PlanColors
import kotlin.NoWhenBranchMatchedException

/**
 * Uses the default start and end, so the colors are evenly spaced from the area's top-left corner
 * to its bottom-right corner.
 */
val coreGradient: Brush = Brush.linearGradient(listOf(
    Color(0xFFD9EEAE),
    Color(0xFFC7E687)
))

val plusGradient: Brush = Brush.linearGradient(listOf(
    Color(0xFF99C66B),
    Color(0xFF70A53D)
))

// Linear gradient built from explicit color stops.
val premiumGradient: Brush = run {
    // Stop 0.0 takes the first color and stop 0.85 the second, so the last 15% of the gradient is
    // flat second color.
    val pairs = arrayOf(
        Pair(0.0f, Color(0xFF26734A)),
        Pair(0.85f, Color(0xFF033833))
    )
    val colors = ArrayList<Color>(2)
    for (pair in pairs) {
        colors.add(pair.second)
    }
    val stops = ArrayList<Float>(2)
    for (pair in pairs) {
        stops.add(pair.first)
    }
    // Zipping rebuilds the (stop, color) pairs in their original order, which is the form the
    // vararg overload takes.
    Brush.linearGradient(*stops.zip(colors).toTypedArray(), start = Offset.Zero, end = Offset.Infinite)
}

val fallbackBrush: SolidColor = SolidColor(Color.Unspecified)

fun brushForPlan(planHolder: PricePlan?): Brush {
    val planId = planHolder?.planId
    // A null plan falls back to TIER10's ordinal. Every mapping here depends on enum order, so
    // reordering or adding PlanId constants changes or breaks it.
    return when ((planId ?: PlanId.TIER10).ordinal) {
        0 -> coreGradient
        1 -> plusGradient
        2 -> premiumGradient
        else -> throw NoWhenBranchMatchedException()
    }
}

fun PricePlan.tierColor(composer: Composer): Color {
    val color: Color
    when (this.planId.ordinal) {
        0 -> {
            // Each branch has its own group key, so the LocalAppColors read is tracked per tier,
            // and each start is matched by an end before the function returns.
            composer.startReplaceGroup(1261883339)
            color = PlanColors.corePlanColor(composer.consume(LocalAppColors))
            composer.endReplaceGroup()
        }
        1 -> {
            composer.startReplaceGroup(1261883382)
            color = PlanColors.plusPlanColor(composer.consume(LocalAppColors))
            composer.endReplaceGroup()
        }
        2 -> {
            composer.startReplaceGroup(1261883425)
            color = PlanColors.premiumPlanColor(composer.consume(LocalAppColors))
            composer.endReplaceGroup()
        }
        else -> {
            // The group is closed before throwing so that the composer's group stack stays
            // balanced.
            composer.startReplaceGroup(1261880750)
            composer.endReplaceGroup()
            throw NoWhenBranchMatchedException()
        }
    }
    return color
}

fun PlanId.isTier10() = this == PlanId.TIER10

fun PlanId.tierContentColor(composer: Composer): Color {
    // An outer group wraps the whole lookup and closes after the branch group; ordinals 0 and 1
    // both use planContentColor.
    composer.startReplaceGroup(700450488)
    val color: Color
    when (this.ordinal) {
        0 -> {
            composer.startReplaceGroup(5690555)
            color = PlanColors.planContentColor(composer.consume(LocalAppColors))
            composer.endReplaceGroup()
        }
        1 -> {
            composer.startReplaceGroup(5690600)
            color = PlanColors.planContentColor(composer.consume(LocalAppColors))
            composer.endReplaceGroup()
        }
        2 -> {
            composer.startReplaceGroup(5690645)
            color = PlanColors.premiumPlanContentColor(composer.consume(LocalAppColors))
            composer.endReplaceGroup()
        }
        else -> {
            composer.startReplaceGroup(5688419)
            composer.endReplaceGroup()
            throw NoWhenBranchMatchedException()
        }
    }
    composer.endReplaceGroup()
    return color
}

@DrawableRes
fun PlanId.iconResForTier(): Int {
    return when (this.ordinal) {
        0 -> R.drawable.ic_price_plan_core
        1 -> R.drawable.ic_price_pan_plus
        2 -> R.drawable.ic_price_plan_premium
        else -> throw NoWhenBranchMatchedException()
    }
}
