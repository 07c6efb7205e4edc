/*
 * Opens "push_notification_prompt" single-top and pops "biometric_prompt" inclusive, so going back
 * skips the biometric prompt.
 */
package app.navigation

import androidx.navigation.NavController

internal class PushPromptAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = "push_notification_prompt",
            builder = BiometricPromptNavigation,
        )
    }
}
