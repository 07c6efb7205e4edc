/*
 * Holds the valuation history screen's state, starting from ValuationHistoryViewState.INITIAL, and
 * hands its work to helpers that receive this ViewModel itself. ObserveValuationHistory starts
 * once from init, and ValuationHistoryEventHandler runs once per account-change event. Both run in
 * viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.bralatro.mobile.android.invest.presentation.features.valuation

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import session.FeatureFlagProvider
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect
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
) : BaseViewModel<ViewEvent, ValuationHistoryViewState, ViewEffect>() {
    /**
     * Seeded from the "account_id" saved-state key, or an empty string when that key is absent.
     */
    val accountId: MutableStateFlow<String> = MutableStateFlow(
        savedStateHandle.get<String>("account_id") ?: ""
    )
    /**
     * Read from saved state only on first access, not at construction.
     */
    val screenId: Lazy<String> = lazy { savedStateHandle.get<String>("screen_id") ?: "" }

    init {
        viewModelScope.launch { ObserveValuationHistory(this@ValuationHistoryViewModel).observe() }
    }

    override fun onEvent(event: ViewEvent) {
        // Any ViewEvent that is not a ValuationEvent fails this cast with ClassCastException, and
        // ValuationEvent types other than AccountChanged are ignored.
        val history = event as ValuationEvent
        if (history is ValuationEvent.AccountChanged) {
            viewModelScope.launch { ValuationHistoryEventHandler(this@ValuationHistoryViewModel, history).run() }
        }
    }

    override fun createInitialState(): ValuationHistoryViewState = ValuationHistoryViewState.INITIAL

}
