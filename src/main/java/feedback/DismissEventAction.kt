package feedback

/**
 * Sends [FeedbackEvent.DismissedEvent] through the given event handler.
 */
internal class DismissEventAction(
    private val onEvent: (FeedbackEvent) -> Unit
) : () -> Unit {
    /**
     * Takes no arguments; every call sends the same dismissal event.
     */
    override fun invoke() {
        onEvent(FeedbackEvent.DismissedEvent)
    }
}
