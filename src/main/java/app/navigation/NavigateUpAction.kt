package app.navigation

import androidx.navigation.NavController

/**
 * Back handler that navigates up one level in the controller's hierarchy.
 */
internal class NavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
