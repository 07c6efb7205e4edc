package com.bralatro.mobile.android.invest.presentation.features.faq

import kotlin.jvm.functions.Function0

internal class FeedbackToggleAction(private val onFeedbackChanged: (Boolean) -> Unit, private val state: FaqUiState) : Function0<Unit> {
    override fun invoke() {
        // Throws unless state is Content, and it sends the flag held when it was built.
        onFeedbackChanged((state as FaqUiState.Content).isUserFeedbackEnabled)
    }
}
