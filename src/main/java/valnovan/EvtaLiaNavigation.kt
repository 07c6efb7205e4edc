/*
 * Builds a Compose navigation graph of four destinations that starts at the mailbox, with all of
 * them sharing one NavHostController. The same controller also receives deep links emitted as side
 * effects by the view model, so in-app and externally triggered navigation go through one back
 * stack.
 */
package valnovan

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.MessageThreadDeepLink
import app.navigation.NewMessageRoute
import app.navigation.evtalia.ReplyMessageComposable
import app.navigation.evtalia.SupportComposable
import app.navigation.MessageThreadRoute
import androidx.navigation.navDeepLink as createNavDeepLink
import app.navigation.handleDeepLink
import app.presentation.core.ConfigureSideEffects
import com.bralatro.mobile.android.invest.presentation.features.evtalia.navigation.EvtaLiaNavigationViewModel

@Composable
fun EvtaLiaScreen(
    model: EvtaLiaNavigationViewModel = hiltViewModel(),
    navController: NavHostController = rememberNavController(),
    closeScreen: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = "mailbox"
    ) {
        // The mailbox is the only destination given closeScreen.
        composable(route = "mailbox") {
            SupportComposable(
                navController = navController,
                closeMessageComposable = closeScreen
            )
        }

        // The {message_thread_id} path segment becomes a navigation argument, and this is the only
        // destination that declares a deep link pattern.
        composable(
            route = "message_thread/{message_thread_id}",
            deepLinks = listOf(createNavDeepLink(MessageThreadDeepLink))
        ) {
            MessageThreadRoute(navController = navController)
        }

        composable(
            route = "new_message"
        ) {
            NewMessageRoute(navController = navController)
        }

        // Takes a thread id in its path, like message_thread.
        composable(
            route = "reply_to_message/{message_thread_id}"
        ) {
            ReplyMessageComposable(navController)
        }
    }

    // The lambda is typed for EvtaLiaDeepLinkViewSideEffect, and each such effect's deep link goes
    // to the controller that the graph above uses.
    ConfigureSideEffects(
        effectFlow = model.effects,
        onEffect = { sideEffect: EvtaLiaDeepLinkViewSideEffect ->
            navController.handleDeepLink(sideEffect.deepLink)
        }
    )
}
