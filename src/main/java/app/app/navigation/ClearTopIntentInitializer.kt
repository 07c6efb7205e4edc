/*
 * Replaces every flag already on the given intent with FLAG_ACTIVITY_CLEAR_TOP alone.
 */
package app.navigation

import android.content.Intent

internal object ClearTopIntentInitializer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
}
