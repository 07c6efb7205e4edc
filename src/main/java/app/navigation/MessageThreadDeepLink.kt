/*
 * Sets a deep link URI pattern whose threadId query value fills the message_thread_id argument.
 */
package app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

object MessageThreadDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        val deepLinkPattern = "https://invest.example" + "/messageThreads?threadId={message_thread_id}"
        builder.uriPattern = deepLinkPattern
    }
}
