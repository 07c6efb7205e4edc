package analytics

import androidx.compose.ui.Modifier
import app.analytics.trackClickable as trackClick

/** Kinds of user interaction reported with a click. */
enum class EventType { TAPPED }

/** Clickable that reports the click as [eventName] on [label] in [feature] before running [onClick]. */
fun Modifier.trackedClickable(label: String, eventName: String, feature: String, onClick: () -> Unit): Modifier =
    trackClick(eventLabel = label, eventName = eventName, eventCategory = feature, onClick = onClick)

/** Clickable that reports [action] on [contentDescription] under [tag] before running [onClick]. */
fun Modifier.trackClickable(contentDescription: String, action: String, tag: String, onClick: () -> Unit): Modifier =
    trackClick(eventLabel = contentDescription, eventName = action, eventCategory = tag, onClick = onClick)
