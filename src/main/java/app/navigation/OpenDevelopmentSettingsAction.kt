/*
 * Callback that pushes the "development_settings" route straight onto the controller with no
 * navigation options.
 */
package app.navigation

import androidx.navigation.NavController

internal class OpenDevelopmentSettingsAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("development_settings")
    }
}
