/*
 * Navigates straight to the FAQ topic list route without going through navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateToFaqTopics(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigate("faq_topics")
    }
}
