package app.navigation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavController
import link.Link
import session.PlanId

/**
 * Opens a destination string on the controller; plan upgrades go through the launcher.
 */
object DestinationNavigator {
    fun navigate(
        navController: NavController,
        destination: String,
        documentDestinationLauncher: ManagedActivityResultLauncher<PlanId?, Link>?,
    ) = navController.handleDestination(destination, documentDestinationLauncher)
}
