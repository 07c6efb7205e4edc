/*
 * Supplies the faq_topics destination's content as a composable function object that shows
 * FaqScreen. Choosing a topic first reports true to the optional onFaqTopicSelected callback and
 * then navigates to the route that addFaqTopicRoute registers; for example, topic 42 goes to
 * faq_topics/42. Feedback requests go to a FaqFeedbackHandler built from the composition's current
 * context and the same controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.faq.FaqScreen

class FaqTopicsComposable(
    private val navController: NavHostController,
    private val onFaqTopicSelected: ((Boolean) -> Unit)?,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry) {
        val context = LocalContext.current
        FaqScreen(
            navigateUp = { navController.navigateUp() },
            openArticlesList = { selectedTopicId: Long ->
                onFaqTopicSelected?.invoke(true)
                navController.navigateToRoute("faq_topics/$selectedTopicId")
            },
            openSubmitFeedback = FaqFeedbackHandler(context, navController),
        )
    }
}
