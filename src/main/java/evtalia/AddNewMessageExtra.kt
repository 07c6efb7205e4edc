/*
 * When invoked, sets the intent's "new_message_key" boolean extra to true.
 */
package evtalia

import android.content.Intent

object AddNewMessageExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("new_message_key", true)
    }
}
