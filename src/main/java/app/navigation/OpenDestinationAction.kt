/*
 * Callback that takes a destination string and hands it to DestinationNavigator with the held
 * controller and a document activity-result launcher. All decisions about how the string is routed
 * are made by DestinationNavigator.
 */
package app.navigation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavController
import app.documents.launch.DocumentLaunchInput
import app.documents.result.DocumentLaunchResult

internal class OpenDestinationAction(
    private val navController: NavController,
    private val documentLauncher: ManagedActivityResultLauncher<DocumentLaunchInput, DocumentLaunchResult>,
) : (String) -> Unit {
    override fun invoke(destination: String) {
        DestinationNavigator.navigate(
            navController = navController,
            destination = destination,
            documentDestinationLauncher = documentLauncher
        )
    }
}
