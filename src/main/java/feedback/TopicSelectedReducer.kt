/*
 * Maps a TopicChanged label to its index in the state's topics list, matching case-insensitively,
 * and stores that index as selectedTopic.
 */
package feedback

import com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel
import extensions.indexOfFirstOrNull

internal class TopicSelectedReducer (
    private val model: FeedbackViewModel,
    private val event: FeedbackEvent
) : (FeedbackViewState) -> FeedbackViewState {
    override fun invoke(state: FeedbackViewState): FeedbackViewState {
        val topic = (event as FeedbackEvent.TopicChanged).topic
        // -1 when no topic matches
        val position = state.topics.indexOfFirstOrNull {
            // For example, topics [Bug, Idea] with topic "idea" give 1, while "Other" gives -1.
            it.equals(topic, true)
        } ?: -1
        return state.copy(selectedTopic = position)
    }
}
