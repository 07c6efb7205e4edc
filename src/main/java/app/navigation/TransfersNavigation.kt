package app.navigation

import androidx.navigation.NavController

/**
 * Opens the transfers page on the given controller.
 */
class TransfersNavigation(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToRoute("transfers")
    }
}
