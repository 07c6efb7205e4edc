/*
 * Sets the JSON content type, device id, locale tag, Android release and user agent; header()
 * replaces any earlier value with that name.
 */
package network

import android.os.Build
import okhttp3.Request
import java.util.Locale

internal fun Request.Builder.addDefaultHeaders(deviceId: String, userAgent: String) {
    header("Content-Type", "application/json")
    header("X-Device-ID", deviceId)
    header("X-Device-Locale", Locale.getDefault().toLanguageTag())
    header("X-OS-Version", "Android ${Build.VERSION.RELEASE}")
    header("User-Agent", userAgent)
}
