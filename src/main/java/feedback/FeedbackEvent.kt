/*
 * Events the feedback screen sends: topic and message edits, plus a dismissal carrying no data.
 */
package feedback

import app.presentation.core.ViewEvent

sealed interface FeedbackEvent : ViewEvent {

    data class TopicChanged(val topic: String) : FeedbackEvent
    data class MessageChanged(val message: String) : FeedbackEvent
    object DismissedEvent : FeedbackEvent
}
