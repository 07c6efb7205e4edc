package app.analytics

import androidx.compose.runtime.Composable

/** Screen events of the plan screens. */
enum class AnalyticsEvent {
    DETAILS_CHECK,
    WELCOME_TO;

    override fun toString(): String = name.lowercase()
}

/** Sends this event once when the call enters composition, with [customAttributes]. */
@Composable
internal fun String.trackEvent(customAttributes: Map<String, String?> = emptyMap()) =
    TrackEvent(eventName = this, params = customAttributes)

/** Sends the event [eventName] once when the call enters composition. */
@Composable
internal fun trackEvent(eventName: String) = TrackEvent(eventName = eventName)

/** Labels of the downgrade screen's step events. */
enum class AnalyticsLabel {
    CANCELLATION_SENT;

    override fun toString(): String = name.lowercase()
}
