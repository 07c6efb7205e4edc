package analytics.mparticle

import android.webkit.WebView
import analytics.event.AnalyticsEvent
import analytics.event.ScreenEvent
import analytics.event.SuccessfulLoginEvent
import analytics.event.TradingEvent
import app.tracking2.TrackingPreferences

/**
 * MParticleTrackerImpl silently drops logEvent, logScreen, logPurchase, identify,
 * registerPushToken and registerWebView while tracking is disallowed or the SDK has no instance.
 * setTrackingEnabled suspends briefly so the SDK can start.
 */
interface MParticleTracker {
    /**
     * Update the cookie consent based on the user consent
     * Strictly Necessary cookies are always recorded as consented
     */
    fun updateConsent(preferences: List<TrackingPreferences>)

    /**
     * Link the users anonymous id to the user's determined person id which happens after a successful login
     */
    fun identify(event: SuccessfulLoginEvent)

    /**
     * Tracks a purchase event in addition to the trading event that fired
     */
    fun logPurchase(event: TradingEvent)

    /**
     * Returns true if tracking is allowed, false otherwise
     */
    fun isTrackingAllowed(): Boolean

    /**
     * Logs an event to the mParticle cloud
     */
    fun logEvent(event: AnalyticsEvent)

    /**
     * Logs a screen to the mParticle cloud
     */
    fun logScreen(event: ScreenEvent)

    /**
     * registers a WebView that will catch window.mParticle.logEvent commands triggered from javascript and forward them to the mParticle Android SDK.
     */
    fun registerWebView(webView: WebView)

    /**
     * Set if tracking is enabled
     */
    suspend fun setTrackingEnabled(enabled: Boolean)
}
