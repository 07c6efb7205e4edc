/*
 * A no-argument action that, when invoked, sends the held controller to the marketing_preferences
 * route.
 */
package app.navigation

import androidx.navigation.NavController

class MarketingPreferencesNavigator(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToRoute("marketing_preferences")
    }
}
