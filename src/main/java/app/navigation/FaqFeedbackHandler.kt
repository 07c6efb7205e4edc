/*
 * Decides where a feedback request from the FAQ screen goes: true navigates to the in-app
 * /feedback route, and false starts EvtaLiaActivity with FeedbackTopicExtra applied to its intent.
 * FaqTopicsComposable passes it as openSubmitFeedback, and its branching matches
 * FeedbackOrEvtaLiaHandler.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import evtalia.FeedbackTopicExtra

class FaqFeedbackHandler(
    private val context: Context,
    private val navController: NavController,
) : (Boolean) -> Unit {
    override fun invoke(isFeedback: Boolean) {
        if (isFeedback) {
            navController.navigateToRoute("/feedback")
        } else {
            context.startActivity(Intent(context, EvtaLiaActivity::class.java).apply {
                FeedbackTopicExtra?.invoke(this)
            })
        }
    }
}
