package app.navigation

import androidx.navigation.NavController

/**
 * Leaves the support screen by navigating up on the given controller.
 */
class SupportNavigationAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
