/*
 * Builds a two-screen navigation graph that starts on the biometric prompt and can move on to the
 * push-notification prompt, which hands control back through openHome. showPushNotifier does not
 * choose a screen; it becomes the default value of the biometric route's boolean argument.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

@Composable
fun AppNavHost(
    showPushNotifier: Boolean,
    navController: NavHostController = rememberNavController(),
    openHome: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = "biometric_prompt",
    ) {
        composable(
            route = "biometric_prompt",
            arguments = listOf(navArgument("is_biometric_available", BiometricArgumentBuilder(showPushNotifier))),
        ) {
            BiometricPromptScreen(navController = navController)
        }
        composable(route = "push_notification_prompt") {
            PushNotificationPromptScreen(openHome = openHome)
        }
    }
}
