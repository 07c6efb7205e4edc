/*
 * Navigates to a message thread, turning id 42 into route message_thread/42 before calling
 * navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavController

private class NavigateToMessageThread(private val navigator: NavController) : (Int) -> Unit {
    override fun invoke(messageThreadId: Int) {
        val route = "message_thread/$messageThreadId"
        navigateToRoute(navigator, route)
    }
}
