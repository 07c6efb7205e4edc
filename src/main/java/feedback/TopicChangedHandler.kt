/*
 * Wraps a topic label string in a TopicChanged event for onEvent.
 */
package feedback

internal class TopicChangedHandler(private val onEvent: (FeedbackEvent) -> Unit) : (String) -> Unit {
    override fun invoke(topic: String) = onEvent(FeedbackEvent.TopicChanged(topic))
}
