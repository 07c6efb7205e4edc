/*
 * Builds the initial state with topic labels from a string-array resource, then mirrors the
 * "feedback_state" saved-state flow into the model. Each emission clears isLoading, and collect()
 * never returns because a StateFlow never completes.
 */
package feedback

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun FeedbackStateObserver(model: FeedbackViewModel) {
    val initialResult = FeedbackViewState.initialState.copy(
        topics = model.resourceProvider.context.resources.getStringArray(R.array.feedback_topics)
            .toList()
    )
    // The seeded state applies only when nothing is stored under this key yet.
    model.savedStateHandle.getStateFlow(
        "feedback_state",
        initialResult
    ).onEach { state -> model.setState { state.copy(isLoading = false) } }
        .collect()
}
