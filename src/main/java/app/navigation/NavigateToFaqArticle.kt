/*
 * Builds a FAQ article route from topic and article ids; for example, topic 3 and article "abc"
 * give faq_topics/3/abc.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateToFaqArticle(private val navigator: NavController) : (Long, String) -> Unit {
    override fun invoke(
        topicId: Long,
        articleId: String
    ) {
        val route = "faq_topics/$topicId/$articleId"
        navigateToRoute(navigator, route)
    }
}
