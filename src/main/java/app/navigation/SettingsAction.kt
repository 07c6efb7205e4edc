package app.navigation

import androidx.navigation.NavController

/**
 * Goes back to the settings destination, leaving it on top of the stack.
 */
class SettingsAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack("settings", inclusive = false)
    }
}
