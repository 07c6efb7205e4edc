/*
 * Adds the given parcelable to an intent under the deep link key, and does nothing when it is
 * null.
 */
package app.login.observers

import android.content.Intent
import android.os.Parcelable

internal class DeepLinkExtraSetter(private val deepLinkExtra: Parcelable?) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        deepLinkExtra?.let { intent.putExtra("deep_link_extra_key", it) }
    }
}
