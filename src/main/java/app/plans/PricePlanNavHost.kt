package app.plans

import app.navigation.AccountScreenRoute
import app.navigation.CallbackRoute
import app.navigation.DowngradeComposable
import app.navigation.NavArgumentNotNullable
import app.navigation.NavArgumentNotNullableAlt
import app.navigation.NavGraphProductComposable
import app.navigation.PreselectedPlanIdArgument
import app.navigation.PricePlanScreenRoute
import app.navigation.addFaqArticleRoute
import app.navigation.addFaqTopicRoute
import app.navigation.addFaqTopicsRoute
import app.navigation.addFeedbackRoute
import app.navigation.addManagePriceplanRoute
import app.navigation.addViewDocumentRoute
import link.Link2
import q4.h0_2
import q4.n0_2
import session.PlanId

fun PricePlanNavHost(
    preselectedPlanId: PlanId,
    openLink: Function1<Link2, Unit>,
    dismiss: Function0<Unit>,
    composer: r0.j_2,
    changed: Int
) {
    // dirty gathers per-argument change bits. Where an argument's bits in changed are zero, the
    // composer is asked whether the value differs from last time.
    var dirty = changed
    val restartComposer = composer.p(-1765251593)
    if ((changed and 0xe) == 0) {
        // Bits 0xe belong to preselectedPlanId: 4 means it differs, 2 means it is the same.
        dirty = (if (restartComposer.J(preselectedPlanId)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        // Bits 0x70 belong to openLink: 32 means it differs, 16 means it is the same.
        dirty = dirty or (if (restartComposer.l(openLink)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        // Bits 0x380 belong to dismiss: 256 means it differs, 128 means it is the same.
        dirty = dirty or (if (restartComposer.l(dismiss)) 256 else 128)
    }
    // 146 = 2 + 16 + 128, so all three arguments are the same. Mask 0x2db also needs bit 0, the
    // force bit, clear before the old output is reused.
    if ((dirty and 0x2db) == 146 && restartComposer.s()) {
        restartComposer.y()
    } else {
        val navController: h0_2 = androidx.navigation.compose.r_2.j(arrayOf<n0_2>(), restartComposer)
        // The start route string must match the first route registered below, or the graph cannot
        // resolve its start destination.
        androidx.navigation.compose.s_2.a(
            navController,
            "price_plans/{preselected_price_plan_id}",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            { builder: q4.f0_2 ->
                androidx.navigation.compose.n_2.a(
                    builder,
                    "price_plans/{preselected_price_plan_id}",
                    mm.r_2.b(
                        h1.y_2.w("preselected_price_plan_id", PreselectedPlanIdArgument(preselectedPlanId))
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    y0.b_2.c(true, 1589860053, PricePlanScreenRoute(navController, dismiss)),
                    124
                )
                // The confirmation and welcome routes put both ids in the path but pass no
                // argument list.
                androidx.navigation.compose.n_2.a(
                    builder,
                    "downgrade_price_plan_confirmation/{price_plan_id}/{current_price_plan_id}",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    y0.b_2.c(true, -1828139400, NavGraphProductComposable(navController)),
                    126
                )
                androidx.navigation.compose.n_2.a(
                    builder,
                    "upgrade_price_plan_confirmation/{price_plan_id}/{current_price_plan_id}",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    y0.b_2.c(true, 1836463443, AccountScreenRoute(navController, dismiss)),
                    126
                )
                androidx.navigation.compose.n_2.a(
                    builder,
                    "upgrade_price_plan_welcome/{price_plan_id}/{current_price_plan_id}",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    y0.b_2.c(true, 406642626, CallbackRoute(dismiss, openLink)),
                    126
                )
                // Only this route declares typed definitions for its two path arguments.
                val argsList = mm.s_2.g(
                    h1.y_2.w("price_plan_id", NavArgumentNotNullable.INSTANCE),
                    h1.y_2.w("current_price_plan_id", NavArgumentNotNullableAlt.INSTANCE)
                )
                // Argument names must match the placeholders in the route by name. The final 124
                // differs from 126 because this route passes a list, like the start route does.
                androidx.navigation.compose.n_2.a(
                    builder,
                    "downgrade_price_plan/{price_plan_id}/{current_price_plan_id}",
                    argsList,
                    null,
                    null,
                    null,
                    null,
                    null,
                    y0.b_2.c(true, -1316082847, DowngradeComposable(navController, dismiss)),
                    124
                )
                // These shared destinations are added to the same builder and controller as the
                // plan routes.
                addManagePriceplanRoute(builder, navController)
                addViewDocumentRoute(builder, navController)
                addFaqTopicsRoute(builder, navController, null)
                addFaqTopicRoute(builder, navController)
                addFaqArticleRoute(builder, navController)
                addFeedbackRoute(builder, navController)
            },
            restartComposer,
            8,
            508
        )
    }
    // Lets this function rerun alone with the same arguments. Bit 0 is set on changed, so the skip
    // check above treats that rerun as forced.
    val scope: r0.p2_2? = restartComposer.Z()
    scope?.b { updatedComposer: r0.j_2, _: Int ->
        PricePlanNavHost(preselectedPlanId, openLink, dismiss, updatedComposer, a5.e_2.w(changed or 1))
    }
}
