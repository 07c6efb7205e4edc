/*
 * Starts observing FAQ topics in init by building ObserveFaqTopicsCoroutine with this ViewModel
 * and invoking it with the launching scope. State starts as FaqUiState.Loading; the repository and
 * flag provider are internal, so code in the same module can reach them.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import faq.FAQRepository
import kotlinx.coroutines.launch
import session.FeatureFlagProvider

class FAQTopicsViewModel(
    internal val repository: FAQRepository,
    internal val service: FeatureFlagProvider
) : BaseViewModel() {

    init {
        viewModelScope.launch {
            val observer = ObserveFaqTopicsCoroutine(viewModel = this@FAQTopicsViewModel)
            // Passing this scope ties the observation to viewModelScope, so it is cancelled when
            // the ViewModel is cleared.
            observer(this)
        }
    }

    override fun createInitialState(): ViewState = FaqUiState.Loading
}
