package feedback

/**
 * Turns each entered message string into a MessageChanged event.
 */
private class MessageChangedHandler(private val onEvent: (FeedbackEvent) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) = onEvent(FeedbackEvent.MessageChanged(message))
}
