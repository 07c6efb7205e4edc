package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.MessageThreadRoute as MessageThreadScreenRoute
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageScreen
import com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyMessageRoute
import mailbox.MailboxScreen

// The message centre's destinations, wired to its nav controller.

@Composable
fun SupportComposable(navController: NavHostController, closeMessageComposable: () -> Unit) {
    MailboxScreen(
        closeScreen = closeMessageComposable,
        openMessageDetail = { navController.navigate("message_thread/$it") },
        createNewMessage = { navController.navigate("new_message") },
    )
}

@Composable
fun MessageThreadRoute(navController: NavHostController) {
    val threadId = navController.currentBackStackEntry?.arguments?.getString("message_thread_id")
    MessageThreadScreenRoute(
        navigateUp = { navController.navigateUp() },
        openReplyMessage = { navController.navigate("reply_to_message/$threadId") },
    )
}

@Composable
fun NewMessageRoute(navController: NavHostController) {
    NewMessageScreen(onFinish = { navController.navigateUp() })
}

@Composable
fun ReplyMessageComposable(navController: NavHostController) {
    ReplyMessageRoute(navigateUp = { navController.navigateUp() })
}
