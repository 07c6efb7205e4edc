/*
 * Reads the device id and the tracking-consent flag, then compares the URL's last path segment
 * case-insensitively with the registration endpoint's and, on a match, extends the URL with both
 * values.
 */
package app.core

import analytics.mparticle.MParticleTracker
import android.net.Uri
import network.DeviceIdProvider
import presentation.util.updateIf

/**
 * If the last path segment of the url matches the registration path,
 * appends the temporary user id and the cookie consent as query parameters.
 */
class RegistrationUrlDecorator(
    private val deviceIdProvider: DeviceIdProvider,
    private val mParticleTracker: MParticleTracker
) {
    suspend fun decorateUrl(url: String): String {
        val deviceId = deviceIdProvider.deviceId()
        val analyticsConsent = mParticleTracker.isTrackingAllowed()
        val uri = Uri.parse(url)

        val urlPathSegment = uri.pathSegments.lastOrNull()
        // Only the final segment of this fixed URL is compared, so any URL ending in the same
        // segment qualifies, whatever its host or version.
        val registrationPathSegment =
            Uri.parse("https://invest.example/mfe/registration/1.1/register").pathSegments.lastOrNull()

        val hasQueryParams = uri.queryParameterNames.isNotEmpty()
        return url.updateIf(
            { urlPathSegment.equals(registrationPathSegment, ignoreCase = true) },
            {
                val query = buildString {
                    // Existing query parameters are continued with an ampersand; otherwise a
                    // question mark starts the query.
                    append(if (hasQueryParams) "&" else "?")
                    append("tempUserId=$deviceId&")
                    append("hasUserAgreedToPerformanceOrTargetingCookies=$analyticsConsent")
                }
                "$this$query"
            }
        )
    }
}
