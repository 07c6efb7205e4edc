package app.login.observers

import android.content.Intent

internal object ClearTopFlagSetter : (Intent) -> Unit {

    /**
     * Assigns rather than adds the flag, so earlier flags are replaced.
     */
    override fun invoke(intent: Intent) {
        // Close the activities above an already running instance of the target
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
}
