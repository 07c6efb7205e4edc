/*
 * Navigates the stored controller to the "search" route through navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavController

class SearchNavigationAction(val navController: NavController) : () -> Unit {
    override fun invoke() {
        navigateToRoute(navController, "search")
    }
}
