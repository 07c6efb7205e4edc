/*
 * On toggle, passes the feedback flag held in the state to the callback; any state other than
 * Content makes the cast throw.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq


internal class FeedbackToggleAction(private val onFeedbackChanged: (Boolean) -> Unit, private val state: FaqUiState) : () -> Unit {
    override fun invoke() {
        onFeedbackChanged((state as FaqUiState.Content).isUserFeedbackEnabled)
    }
}
