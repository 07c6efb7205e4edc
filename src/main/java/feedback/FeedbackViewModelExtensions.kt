package feedback

import com.bralatro.mobile.android.invest.presentation.features.feedback.FeedbackViewModel
import strings.StringProvider

internal val FeedbackViewModel.resourceProvider: StringProvider get() = stringProvider

/** Saves the next form state, which reaches the view state through the saved state handle. */
internal fun FeedbackViewModel.saveState(reducer: FeedbackViewState.() -> FeedbackViewState) = updateState(reducer)
