/*
 * Navigates to the move-cash route for an account by putting its id into the path, then calling
 * navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateToCyreTix(private val navigator: NavController) : (String) -> Unit {
    override fun invoke(accountId: String) {
        val route = "move_cash/$accountId"
        navigateToRoute(navigator, route)
    }
}
