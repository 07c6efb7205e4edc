package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import app.priceplan.ui.UpgradePricePlanConfirmationScreen
import app.upgrade.state.WelcomeScreen
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansScreen
import link.Link
import session.PlanId

/** The plan the price plans screen opens on; none leaves the choice to the screen. */
class PreselectedPlanIdArgument(private val planId: PlanId?) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.nullable = true
        builder.defaultValue = planId?.value
    }
}

/**
 * The available plans. Choosing a plan above the current one opens the upgrade confirmation, one
 * below it the downgrade; leaving the screen ends the flow through [dismiss].
 */
class PricePlanScreenRoute(
    private val navController: NavHostController,
    private val dismiss: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PricePlansScreen(
            navigateUp = dismiss,
            openYourPricePlan = { ManagePricePlanAction(navController).invoke(it) },
            openFAQ = { navController.navigateToRoute("faq_topics") },
            upgradePricePlan = { current, target -> navController.UpgradeConfirmationAction()(target, current) },
            downgradePricePlan = DowngradeConfirmationAction(navController),
        )
    }
}

/** The upgrade confirmation; going back from the first screen of the flow ends it through [dismiss]. */
class AccountScreenRoute(
    private val navController: NavHostController,
    private val dismiss: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        UpgradePricePlanConfirmationScreen(
            viewPlanTariff = ViewDocumentNavigation(navController),
            navigateUp = { if (!navController.navigateUp()) dismiss() },
            openWelcomeToPricePlan = { newPlan, oldPlan ->
                navController.navigateToRoute("upgrade_price_plan_welcome/${newPlan.value}/${oldPlan.value}")
            },
        )
    }
}

/** The welcome to the upgraded plan: its buttons open a feature link or end the flow. */
class CallbackRoute(
    private val dismiss: () -> Unit,
    private val openLink: (Link) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        WelcomeScreen(openLink = openLink, dismiss = dismiss)
    }
}
