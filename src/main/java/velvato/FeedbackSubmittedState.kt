/*
 * Reducer that marks feedback as submitted and keeps other fields unchanged.
 */
package velvato

object FeedbackSubmittedState : (DowngradePricePlanViewState) -> DowngradePricePlanViewState {
    override fun invoke(state: DowngradePricePlanViewState) = state.copy(isFeedbackSubmitted = true)
}
