/*
 * Reducer that ignores the previous state and always yields Content with the given topics and
 * feedback flag.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO

internal class SetContentState(
    private val topics: List<FAQTopicDTO>,
    private val enabled: Boolean,
) : (FaqUiState) -> FaqUiState {
    override operator fun invoke(state: FaqUiState): FaqUiState = FaqUiState.Content(topics, enabled)
}
