/*
 * The three states of the FAQ topics screen: loading, failed, or loaded topics together with the
 * user feedback flag.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO

import app.presentation.core.ViewState

internal sealed class FaqUiState : ViewState {
    data class Content(val topicsList: List<FAQTopicDTO>, val isUserFeedbackEnabled: Boolean) : FaqUiState()
    object Loading : FaqUiState()
    object Error : FaqUiState()
}
