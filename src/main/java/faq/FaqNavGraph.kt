/*
 * Builds the FAQ navigation graph as a builder lambda that registers the topics, articles,
 * article, support and feedback destinations on the given controller.
 */
package faq

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.addFeedbackRoute
import destinations.faqArticleDestination
import destinations.faqArticlesDestination
import destinations.faqSupportDestination
import destinations.faqTopicsDestination

/**
 * Returns the lambda instead of running it, so the caller chooses which NavGraphBuilder applies
 * it.
 */
fun faqNavGraph(
    navController: NavHostController,
    onClose: () -> Unit,
): NavGraphBuilder.() -> Unit = {
    // The topics destination reports false when the flow should be closed
    faqTopicsDestination(navController) { if (!it) onClose() }
    faqArticlesDestination(navController)
    faqArticleDestination(navController)
    faqSupportDestination(navController)
    addFeedbackRoute(navController)
}
