/*
 * Builds the thread and new-message screens, giving each callbacks that act on the given
 * controller.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageThreadRoute as MessageThreadScreenRoute
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageScreen

// The message centre's destinations, wired to its nav controller.

@Composable
fun MessageThreadRoute(navController: NavHostController) {
    // Taken from the current back-stack entry and put into the reply route, e.g. thread 7 gives
    // reply_to_message/7.
    val threadId = navController.currentBackStackEntry?.arguments?.getString("message_thread_id")
    MessageThreadScreenRoute(
        navigateUp = { navController.navigateUp() },
        openReplyMessage = { navController.navigate("reply_to_message/$threadId") },
    )
}

@Composable
fun NewMessageRoute(navController: NavHostController) {
    // Finishing the new message navigates up one level.
    NewMessageScreen(onFinish = { navController.navigateUp() })
}
