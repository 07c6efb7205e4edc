/*
 * Adds two destinations to a navigation graph. The first is the tracking preferences prompt, which
 * can leave for accounts through onChoosePreferences, for registration, or for the manage screen.
 * The second is the manage screen, which also finishes through onChoosePreferences. Instances are
 * applied as a function to a NavGraphBuilder, and all navigation here goes through the single
 * NavHostController the class holds.
 */
package app.tracking

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.navigateToRoute

class TrackingNavGraph(
    private val navController: NavHostController,
    private val onChoosePreferences: () -> Unit,
): (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        with(navGraphBuilder) {
            composable("tracking_preferences_prompt") {
                TrackingPreferencesContent(
                    openAccounts = onChoosePreferences,
                    openRegistration = {
                        navController.navigate("registration") {
                            // Remove login from the back stack when it is there, otherwise the tracking preferences entries.
                            if (navController.currentBackStack.value.any {
                                    // This is an exact, case-sensitive match; a destination whose
                                    // route is null never matches, because the nullable equals
                                    // returns false when only one side is null.
                                    it.destination.route.equals("login", ignoreCase = false)
                                }
                            ) {
                                // Inclusive also removes the login entry itself, so pressing back
                                // from registration cannot return to it.
                                popUpTo(route = "login") {
                                    inclusive = true
                                }
                            } else {
                                popUpTo(route = "tracking_preferences") {
                                    inclusive = true
                                }
                            }
                        }
                    },
                    openChoosePreferences = {
                        navController.navigateToRoute("manage_tracking_preferences")
                    },
                )
            }

            composable("manage_tracking_preferences") {
                ConsentRouteContent(
                    navController = navController,
                    onDone = onChoosePreferences
                )
            }
        }
    }
}
