/*
 * Draws a single composable text taken from the message_centre_subject string resource.
 */
package evtalia.newmessage

import androidx.compose.runtime.Composable
import app.ui.components.ResourceText
import com.bralatro.mobile.android.invest.R

object NewMessageContent {
    @Composable
    fun content() {
        ResourceText(R.string.message_centre_subject)
    }
}
