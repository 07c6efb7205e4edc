/*
 * Replaces an intent's flags with FLAG_ACTIVITY_CLEAR_TOP; setFlags overwrites any earlier flags
 * instead of adding to them.
 */
package app.plans

import android.content.Intent

class ClearTopIntentFlags : Function1<Intent, Unit> {
    public override fun invoke(intent: Intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    companion object {
        @JvmField
        val INSTANCE = ClearTopIntentFlags()
    }

}
