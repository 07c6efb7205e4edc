/*
 * Sets navigation options for switching top-level destinations: pop to the start route while
 * saving state, reuse the top instance, restore saved state.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateToRouteWithPopUp(
    private val navController: NavHostController
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        val route = navController.graph.startDestinationRoute
        // Without a start route nothing is popped, but single-top and restore still apply.
        if (route != null) {
            navigate.popUpTo(route, PopUpToSaveStateSetter)
        }
        navigate.launchSingleTop = true
        navigate.restoreState = true
    }
}
