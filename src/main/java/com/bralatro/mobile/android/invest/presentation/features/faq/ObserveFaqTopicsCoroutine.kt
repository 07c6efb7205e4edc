/*
 * Loads the FAQ topics once, then moves the view model to Content or Error. The feedback flag is
 * read before the result is examined.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class ObserveFaqTopicsCoroutine(private val viewModel: FAQTopicsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.topics()
        // Suspends until the flow emits its first value; if the flow completes without emitting,
        // the flag falls back to false.
        val userFeedbackEnabled = viewModel.service.userFeedbackV2.firstOrNull() ?: false
        result
            .onSuccess { topics ->
                viewModel.setState { SetContentState(topics, userFeedbackEnabled)(this as FaqUiState) }
            }
            .onFailure {
                viewModel.setState { SetErrorState(this as FaqUiState) }
            }
    }
}
