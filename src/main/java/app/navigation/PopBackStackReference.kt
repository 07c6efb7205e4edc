/*
 * A no-argument action that pops the current entry from the held controller's back stack.
 */
package app.navigation

import androidx.navigation.NavController

class PopBackStackReference(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
