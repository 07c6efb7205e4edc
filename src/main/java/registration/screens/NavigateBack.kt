/*
 * Callable that pops the top entry off the navigation back stack.
 */
package registration.screens

import androidx.navigation.NavHostController

class NavigateBack(
    private val navController: NavHostController,
) : (() -> Unit) {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
