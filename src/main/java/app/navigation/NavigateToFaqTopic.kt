/*
 * Navigates to one FAQ topic, turning id 7 into route faq_topics/7 before calling navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavController

private class NavigateToFaqTopic(private val navigator: NavController) : (Long) -> Unit {
    override fun invoke(topicId: Long) {
        val route = "faq_topics/$topicId"
        navigateToRoute(navigator, route)
    }
}
