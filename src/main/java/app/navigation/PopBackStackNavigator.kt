/*
 * A no-argument action that pops the held controller's back stack; GoalsComposable uses it.
 */
package app.navigation

import androidx.navigation.NavController

class PopBackStackNavigator(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
