/*
 * Hosts the price-plan navigation graph. It starts on the price_plans route, with the preselected
 * plan id as that route's argument. It then adds confirmation, welcome and downgrade routes,
 * followed by shared manage, document, FAQ and feedback routes. Every route gets the same
 * remembered NavHostController, and some routes also get the caller's dismiss and openLink
 * callbacks.
 */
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
import link.Link as Link2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import session.PlanId

/**
 * changed carries per-parameter state from the caller; the default 0 says nothing is known, so
 * every parameter gets compared.
 */
@Composable
fun PricePlanNavHost(
    preselectedPlanId: PlanId?,
    openLink: Function1<Link2, Unit>,
    dismiss: Function0<Unit>,
    changed: Int = 0
) {
    var dirty = changed
    val restartComposer = currentComposer
    // Bits 1–3 belong to preselectedPlanId, bits 4–6 to openLink and bits 7–9 to dismiss. A zero
    // field means the caller gave no state, so the value is compared here.
    if ((changed and 0xe) == 0) {
        // changed() checks equality with the value stored in the last composition; 4 marks the
        // parameter changed and 2 marks it unchanged.
        dirty = (if (restartComposer.changed(preselectedPlanId)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        // Lambdas are compared by instance, so a caller that creates a new lambda on every
        // composition always counts as changed.
        dirty = dirty or (if (restartComposer.changedInstance(openLink)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(dismiss)) 256 else 128)
    }
    // When all three are unchanged, dirty masks to 2 + 16 + 128 = 146, and a skipping composer
    // keeps the previous graph.
    if ((dirty and 0x2db) == 146 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Remembered across recompositions, so the back stack survives them.
        val navController: NavHostController = rememberNavController()
        // The start route string must match a registered pattern exactly. The downgrade route
        // declares both ids through argsList, while the confirmation and welcome routes declare
        // none, so their placeholders arrive as plain string arguments.
        NavHost(
            navController,
            "price_plans/{preselected_price_plan_id}",
            builder = {
                val builder: NavGraphBuilder = this
                builder.composable(
                    "price_plans/{preselected_price_plan_id}",
                    listOf(
                        navArgument("preselected_price_plan_id", PreselectedPlanIdArgument(preselectedPlanId))
                    ),
                    content = { PricePlanScreenRoute(navController, dismiss)(this, it) },
                )
                builder.composable(
                    "downgrade_price_plan_confirmation/{price_plan_id}/{current_price_plan_id}",
                    content = { NavGraphProductComposable(navController)(this, it) },
                )
                builder.composable(
                    "upgrade_price_plan_confirmation/{price_plan_id}/{current_price_plan_id}",
                    content = { AccountScreenRoute(navController, dismiss)(this, it) },
                )
                builder.composable(
                    "upgrade_price_plan_welcome/{price_plan_id}/{current_price_plan_id}",
                    content = { CallbackRoute(dismiss, openLink)(this, it) },
                )
                val argsList = listOf(
                    navArgument("price_plan_id") { NavArgumentNotNullable.invoke(this) },
                    navArgument("current_price_plan_id") { NavArgumentNotNullableAlt.invoke(this) }
                )
                builder.composable(
                    "downgrade_price_plan/{price_plan_id}/{current_price_plan_id}",
                    argsList,
                    content = { DowngradeComposable(navController, dismiss)(this, it) },
                )
                builder.addManagePriceplanRoute(navController)
                builder.addViewDocumentRoute(navController)
                builder.addFaqTopicsRoute(navController, null)
                builder.addFaqTopicRoute(navController)
                builder.addFaqArticleRoute(navController)
                builder.addFeedbackRoute(navController)
            },
        )
    }
}
