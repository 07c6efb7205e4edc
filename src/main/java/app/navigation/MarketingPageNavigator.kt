package app.navigation

import androidx.navigation.NavController

/**
 * Opens the marketing preferences page on the given controller.
 */
class MarketingPageNavigator(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToRoute("marketing_preferences")
    }
}
