/*
 * Pops the top back stack entry of the stored controller when invoked.
 */
package app.navigation

import androidx.navigation.NavController

class NavigateBackAction5(val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
