/*
 * Opens the tracking-preferences destination through navigateToRoute; the login route uses it as
 * its preferences callback.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateToTrackingPreferences(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        val route = "tracking_preferences"
        navigateToRoute(navigator, route)
    }
}
