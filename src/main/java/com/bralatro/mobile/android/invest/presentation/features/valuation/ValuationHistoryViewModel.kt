package com.bralatro.mobile.android.invest.presentation.features.valuation

import androidx.compose.material3.v0_2
import androidx.compose.ui.platform.b1_2
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import session.FeatureFlagProvider
import coroutines.CoroutineSupport
import flow.MutableValueFlow
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import valuation.ValuationHistoryRepository
import app.valuation.history.ObserveValuationHistory
import app.valuation.history.ValuationEvent
import app.valuation.history.ValuationHistoryEventHandler
import valuationhistory.ValuationHistoryViewState

class ValuationHistoryViewModel(
    savedStateHandle: SavedStateHandle,
    val featureFlagProvider: FeatureFlagProvider,
    val historyRepository: ValuationHistoryRepository,
) : BaseViewModel() {
    /**
     * A missing "account_id" argument becomes an empty string, so this flow always holds a String
     * and never null.
     */
    val accountId: MutableValueFlow = v0_2.a(
        savedStateHandle.get<String>("account_id") ?: ""
    )
    /**
     * Read only on first access. A missing "screen_id" also yields an empty string.
     */
    val screenId: Lazy<String> = lazy { savedStateHandle.get<String>("screen_id") ?: "" }

    init {
        // History observation starts when the view model is built, before any event arrives.
        CoroutineSupport.launch(b1_2.p(this), null, 0, ObserveValuationHistory(this, null), 3)
    }

    override fun onEvent(event: ViewEvent) {
        // This cast is unchecked: any event that is not a ValuationEvent throws
        // ClassCastException.
        val history = event as ValuationEvent
        // Only AccountChanged is acted on. Other ValuationEvent kinds are ignored.
        if (history is ValuationEvent.AccountChanged) {
            CoroutineSupport.launch(b1_2.p(this), null, 0, ValuationHistoryEventHandler(this, history, null), 3)
        }
    }

    override fun createInitialState(): ViewState = ValuationHistoryViewState.INITIAL

}
