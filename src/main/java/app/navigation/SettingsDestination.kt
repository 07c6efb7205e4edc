/*
 * Composable destination content for the settings screen. It reads the current context and obtains
 * a destination launcher, then builds one callback per settings action from the host controller.
 * All of these are passed positionally to SettingsScreenContent. GetInTouch and LegalDocuments are
 * passed as references to their invoke methods; the other callbacks are passed as objects.
 */
package app.navigation

import android.content.Context
import settings.SettingsScreenContent as SettingsScreen
import destination.rememberDestinationLauncher
import kotlin.Unit
import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SettingsDestination(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Read during composition because the context-using handler below needs it later, outside
        // composition.
        val context = LocalContext.current
        // The same launcher instance goes to both DestinationCallbackInvoker and
        // OpenDestinationAction.
        val onOpenDestination = rememberDestinationLauncher()
        // Arguments are positional, so their order must match SettingsScreenContent's parameter
        // list. Swapping two callbacks of the same type would still compile but wire up the wrong
        // action.
        SettingsScreen(
            NavigateUpReference3(navController),
            NavigateToUserDetails(navController),
            NavigateToYourAccountDetails(navController),
            NavigateToFaqTopics(navController),
            FeedbackOrEvtaLiaHandler(context, navController),
            MarketingPageNavigator(navController),
            DestinationCallbackInvoker(onOpenDestination),
            GetInTouchAction(navController)::invoke,
            LegalDocumentsAction(navController)::invoke,
            TransfersNavigation(navController),
            CloseAccountAction(navController),
            OpenDestinationAction(navController, onOpenDestination),
            OpenDevelopmentSettingsAction(navController),
        )
    }
}
