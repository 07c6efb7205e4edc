package app.plans

import androidx.annotation.DrawableRes
import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.R
import h1.b0_2
import h1.d0_2
import h1.k1_2
import h1.t0_2
import h1.v_2
import j0.p0_2
import j0.q0_2
import session.PlanId
import theme.PlanColors
import kotlin.NoWhenBranchMatchedException

val coreGradient: t0_2 = v_2.a_2.a(mm.s_2.g(
    b0_2(d0_2.b(0xFFD9EEAE)),
    b0_2(d0_2.b(0xFFC7E687))
))

val plusGradient: t0_2 = v_2.a_2.a(mm.s_2.g(
    b0_2(d0_2.b(0xFF99C66B)),
    b0_2(d0_2.b(0xFF70A53D))
))

// Linear gradient built from explicit color stops.
val premiumGradient: t0_2 = run {
    // Stops sit at 0 and 0.85, so the last color stays flat over the final 15%.
    val pairs = arrayOf(
        Pair(0.0f, b0_2(d0_2.b(0xFF26734A))),
        Pair(0.85f, b0_2(d0_2.b(0xFF033833)))
    )
    // Colors and stops come from the pairs in the same order, so index i pairs a color with its
    // stop.
    val colors = ArrayList<b0_2>(2)
    for (pair in pairs) {
        colors.add(b0_2(pair.second.a))
    }
    val stops = ArrayList<Float>(2)
    for (pair in pairs) {
        stops.add(pair.first)
    }
    t0_2(colors, stops, g1.c_2.b, g1.c_2.c, 0)
}

val fallbackBrush: k1_2 = k1_2(b0_2.h)

fun brushForPlan(planHolder: PricePlan?): t0_2 {
    val planId = planHolder?.planId
    // A null plan or planId falls back to TIER10's ordinal; any ordinal above 2 throws.
    return when ((planId ?: PlanId.TIER10).ordinal) {
        0 -> coreGradient
        1 -> plusGradient
        2 -> premiumGradient
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Each branch makes an e/H call pair with its own key. The else branch still closes its pair
 * before throwing.
 */
fun PricePlan.tierColor(composer: r0.j_2): Long {
    val color: Long
    when (this.planId.ordinal) {
        0 -> {
            composer.e(1261883339)
            color = PlanColors.corePlanColor(composer.u(q0_2.a_5) as p0_2)
            composer.H()
        }
        1 -> {
            composer.e(1261883382)
            color = PlanColors.plusPlanColor(composer.u(q0_2.a_5) as p0_2)
            composer.H()
        }
        2 -> {
            composer.e(1261883425)
            color = PlanColors.premiumPlanColor(composer.u(q0_2.a_5) as p0_2)
            composer.H()
        }
        else -> {
            composer.e(1261880750)
            composer.H()
            throw NoWhenBranchMatchedException()
        }
    }
    return color
}

fun PlanId.isTier10() = this == PlanId.TIER10

fun PlanId.tierContentColor(composer: r0.j_2): Long {
    // This outer e is matched by the H just before the return. Tiers 0 and 1 share
    // planContentColor.
    composer.e(700450488)
    val color: Long
    when (this.ordinal) {
        0 -> {
            composer.e(5690555)
            color = PlanColors.planContentColor(composer.u(q0_2.a_5) as p0_2)
            composer.H()
        }
        1 -> {
            composer.e(5690600)
            color = PlanColors.planContentColor(composer.u(q0_2.a_5) as p0_2)
            composer.H()
        }
        2 -> {
            composer.e(5690645)
            color = PlanColors.premiumPlanContentColor(composer.u(q0_2.a_5) as p0_2)
            composer.H()
        }
        else -> {
            composer.e(5688419)
            composer.H()
            throw NoWhenBranchMatchedException()
        }
    }
    composer.H()
    return color
}

/**
 * Only ordinals 0..2 map to a drawable; any other throws NoWhenBranchMatchedException.
 */
@DrawableRes
fun PlanId.iconResForTier(): Int {
    return when (this.ordinal) {
        0 -> R.drawable.ic_price_plan_core
        1 -> R.drawable.ic_price_pan_plus
        2 -> R.drawable.ic_price_plan_premium
        else -> throw NoWhenBranchMatchedException()
    }
}
