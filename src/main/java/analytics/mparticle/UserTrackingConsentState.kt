/*
 * Tracking switch plus the consent to apply; a null consent is never pushed to the SDK.
 */
package analytics.mparticle

import com.mparticle.consent.ConsentState

data class UserTrackingConsentState(
    val allowTracking: Boolean,
    val consentState: ConsentState?
)
