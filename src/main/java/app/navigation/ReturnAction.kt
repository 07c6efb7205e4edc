/*
 * Back callback that pops the current entry off the held controller's stack.
 */
package app.navigation

import androidx.navigation.NavController

internal class ReturnAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
