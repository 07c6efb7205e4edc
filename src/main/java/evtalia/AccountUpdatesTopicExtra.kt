/*
 * Puts "Account updates" into an intent's "predefined_message_topic" string extra.
 */
package evtalia

import android.content.Intent

object AccountUpdatesTopicExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("predefined_message_topic", "Account updates")
    }
}
