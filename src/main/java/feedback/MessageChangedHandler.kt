/*
 * Turns a raw text input into a MessageChanged event passed to onEvent.
 */
package feedback

internal class MessageChangedHandler(private val onEvent: (FeedbackEvent) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) = onEvent(FeedbackEvent.MessageChanged(message))
}
