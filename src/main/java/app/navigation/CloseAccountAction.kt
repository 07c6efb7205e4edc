/*
 * Click callback that passes the held controller and the "close_account" route to navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavController

internal class CloseAccountAction(
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        navigateToRoute(navController, "close_account")
    }
}
