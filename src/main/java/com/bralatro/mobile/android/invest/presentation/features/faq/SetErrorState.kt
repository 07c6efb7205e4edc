/*
 * Reducer that replaces any previous state with Error.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

internal object SetErrorState : (FaqUiState) -> FaqUiState {
    override operator fun invoke(state: FaqUiState): FaqUiState = FaqUiState.Error
}
