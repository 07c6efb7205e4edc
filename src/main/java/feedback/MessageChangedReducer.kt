/*
 * Replaces only the message. The event passed in must be a MessageChanged, or the cast throws.
 */
package feedback

internal class MessageChangedReducer (
    private val event: FeedbackEvent
) : (FeedbackViewState) -> FeedbackViewState {
    override fun invoke(state: FeedbackViewState): FeedbackViewState {
        return state.copy(message = (event as FeedbackEvent.MessageChanged).message)
    }
}
