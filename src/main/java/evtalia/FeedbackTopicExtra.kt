/*
 * Puts "Feedback" into an intent's "predefined_message_topic" string extra.
 */
package evtalia

import android.content.Intent

object FeedbackTopicExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("predefined_message_topic", "Feedback")
    }
}
