package analytics

import androidx.compose.runtime.Composable
import app.analytics.TrackEvent

/** Events named in analytics. */
enum class AnalyticsEvent { SELECT_ACCOUNT }

/** Sends the event once when this call enters composition, under the given screen. */
@Composable
fun LogAnalyticsEvent(eventName: String, screenName: String, label: String) =
    TrackEvent(eventName = eventName, eventCategory = screenName, eventLabel = label)
