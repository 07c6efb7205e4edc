/*
 * Renders the biometrics opt-in prompt as destination content and passes it an action built from
 * the same controller; the back-stack entry is not used.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import biometricprompt.AskToUseBiometricsPrompt

private class ScreenRouteComposable(
    private val navigator: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        AskToUseBiometricsPrompt(PushPromptAction(navigator))
    }
}
