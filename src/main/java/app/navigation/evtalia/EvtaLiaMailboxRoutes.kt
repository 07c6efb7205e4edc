/*
 * Mailbox actions become string routes on the passed controller: tapping a message navigates to a
 * thread route that carries the tapped item, and the compose action navigates to new_message.
 * Closing the mailbox goes to the caller's callback, while the reply screen navigates up on the
 * same controller.
 */
package app.navigation.evtalia

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyMessageRoute
import mailbox.MailboxScreen

// The message centre's mailbox and reply destinations, wired to its nav controller.

@Composable
fun SupportComposable(navController: NavHostController, closeMessageComposable: () -> Unit) {
    // The tapped item's string form is inserted as the thread route's path segment.
    MailboxScreen(
        closeScreen = closeMessageComposable,
        openMessageDetail = { navController.navigate("message_thread/$it") },
        createNewMessage = { navController.navigate("new_message") },
    )
}

@Composable
fun ReplyMessageComposable(navController: NavHostController) {
    // The lambda drops the Boolean that navigateUp returns.
    ReplyMessageRoute(navigateUp = { navController.navigateUp() })
}
