/*
 * Submits the current message with the FeedbackCategory at index selectedTopic, so the topic list
 * order lines up with the enum's declaration order. Loading is shown during the call. On success,
 * submitted is set through saveState; on failure, loading is cleared and FeedbackRoute is sent as
 * an effect.
 */
package feedback

import app.model.FeedbackCategory
import com.bralatro.mobile.android.invest.data.api.model.FeedbackRequestDTO
import com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel

internal suspend fun FeedbackSubmitter(model: FeedbackViewModel) {
    model.setState { copy(isLoading = true) }
    model.feedbackRepository.submitFeedback(model.uiState.value.run {
        FeedbackRequestDTO(
            message,
            FeedbackCategory.values()[selectedTopic]
        )
    })
        .onSuccess { model.saveState { copy(submitted = true) } }
        .onFailure {
            model.setState { copy(isLoading = false) }
            model.setEffect { FeedbackRoute }
        }
}
