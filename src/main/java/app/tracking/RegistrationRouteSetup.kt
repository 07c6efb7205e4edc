package app.tracking

import androidx.navigation.NavController

/**
 * Opens registration from the manage-preferences screen, dropping login (or, without it, the
 * tracking preferences graph) from the back stack.
 */
internal class RegistrationRouteSetup(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("registration") {
            if (navController.currentBackStack.value.any { it.destination.route == "login" }) {
                popUpTo("login", PopUpToInclusiveFirst)
            } else {
                popUpTo("tracking_preferences", PopUpToInclusiveSecond)
            }
        }
    }
}
