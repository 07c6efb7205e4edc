package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.welnono.FormRouteContent
import app.welnono.InvokeUnlessOpen

/**
 * The dynamic form route, starting at formUri's root page. Back pops the form's pages and leaves
 * through onLaunchEffectCollector once none is left, as finishing the form does.
 */
fun NavGraphBuilder.addDynamicFormRoute(
    navController: NavHostController,
    formUri: String,
    onLaunchEffectCollector: () -> Unit,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
) {
    composable(
        route = "dynamic_forms/{dynamic_form_id}/{page_name}",
        arguments = listOf(
            navArgument("dynamic_form_id") { defaultValue = formUri },
            navArgument("page_name") { defaultValue = "root" },
        ),
        enterTransition = enterTransition,
    ) { entry ->
        with(FormRouteContent(InvokeUnlessOpen(navController, onLaunchEffectCollector), onLaunchEffectCollector, navController)) {
            invoke(entry)
        }
    }
}
