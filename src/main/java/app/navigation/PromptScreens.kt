/*
 * Two navigation screens that wrap prompts. The biometrics prompt continues through a
 * PushPromptAction built on the controller, and the push prompt leaves through openHome.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.upgrade.ui.PushNotificationPrompt
import biometricprompt.AskToUseBiometricsPrompt

@Composable
fun BiometricPromptScreen(navController: NavController) {
    AskToUseBiometricsPrompt(PushPromptAction(navController))
}

@Composable
fun PushNotificationPromptScreen(openHome: () -> Unit) {
    PushNotificationPrompt(openHome = openHome)
}
