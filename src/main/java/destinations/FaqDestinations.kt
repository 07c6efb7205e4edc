/*
 * Registers the FAQ flow's four routes on a NavGraphBuilder. The routes are joined only by
 * strings: each navigate call builds a path that must match the template of another composable(),
 * so renaming one segment means changing both places. Leaving the topics screen goes through
 * onResult(false) to the caller, while the deeper screens pop the back stack themselves.
 */
package destinations

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.FaqFeedbackHandler
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import com.bralatro.mobile.android.invest.presentation.features.faq.ArticleDetailsScreen
import com.bralatro.mobile.android.invest.presentation.features.faq.FaqArticlesScreen
import com.bralatro.mobile.android.invest.presentation.features.faq.FaqScreen
import support.contact.SupportScreen

// The FAQ flow's destinations: topics, a topic's articles, one article and the support page.

/** onResult(false) asks to close the flow. */
fun NavGraphBuilder.faqTopicsDestination(navController: NavHostController, onResult: (Boolean) -> Unit) {
    // The "faq_topics" path is also the prefix that the articles and article routes extend.
    composable("faq_topics") {
        FaqScreen(
            openArticlesList = { topicId -> navController.navigate("faq_topics/$topicId") },
            navigateUp = { onResult(false) },
            // With userFeedbackV2 on, the feedback form; else a secure message on the feedback topic.
            openSubmitFeedback = FaqFeedbackHandler(LocalContext.current, navController),
        )
    }
}

/**
 * The {topic_id} segment is filled by the path that faqTopicsDestination builds from the chosen
 * topic.
 */
fun NavGraphBuilder.faqArticlesDestination(navController: NavHostController) {
    composable("faq_topics/{topic_id}") {
        FaqArticlesScreen(
            openArticleDetails = { topicId, articleId -> navController.navigate("faq_topics/$topicId/$articleId") },
            navigateUp = { navController.navigateUp() },
        )
    }
}

/**
 * Both path segments come from the link built in faqArticlesDestination, so "faq_topics/7/42"
 * opens article 42 of topic 7; back returns to that topic's list.
 */
fun NavGraphBuilder.faqArticleDestination(navController: NavHostController) {
    composable("faq_topics/{topic_id}/{article_id}") {
        ArticleDetailsScreen(navigateUp = { navController.navigateUp() })
    }
}

fun NavGraphBuilder.faqSupportDestination(navController: NavHostController) {
    composable("faq_support") {
        // The context is read here during composition, because a CompositionLocal cannot be read
        // inside the click lambda that starts the activity.
        val context = LocalContext.current
        SupportScreen(
            navigateUp = { navController.navigateUp() },
            sendUsSecureMessage = {
                context.startActivity(Intent(context, EvtaLiaActivity::class.java).putExtra("new_message_key", true))
            },
        )
    }
}
