/*
 * A no-argument action that sends the held controller to the new_message route; SupportComposable
 * uses it.
 */
package app.navigation

import androidx.navigation.NavController

class NewMessageNavigator(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToRoute("new_message")
    }
}
