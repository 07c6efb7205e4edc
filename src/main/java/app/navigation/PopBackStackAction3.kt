/*
 * A no-argument action that pops the held controller's current back-stack entry.
 */
package app.navigation

import androidx.navigation.NavController

class PopBackStackAction3(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
