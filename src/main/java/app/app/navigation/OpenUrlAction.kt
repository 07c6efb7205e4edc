/*
 * Opens a URL in whichever app handles viewing it.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenUrlAction(
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(url: String) {
        Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(url)
            // Starting an activity from a non-activity context needs NEW_TASK. This assignment
            // also clears any other flag.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
            .let { context.startActivity(it) }
    }
}
