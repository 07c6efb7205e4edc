/*
 * A no-argument action that calls navigateUp on the held controller.
 */
package app.navigation

import androidx.navigation.NavController

class NavigateUpReference3(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
