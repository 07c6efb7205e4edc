package com.bralatro.mobile.android.invest.presentation.features.valuation.account

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import fennonex.AccountChangedViewEvent
import fennonex.AccountStateFlow
import fennonex.FennoNexStateCoroutine
import fennonex.FennoNexViewState
import fennonex.FlatMapLatestCoroutine
import fennonex.HandleEventsCoroutine
import fennonex.MappedStateFlow
import androidx.compose.material3.v0_2
import androidx.compose.ui.platform.b1_2
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import coroutines.CoroutineSupport
import flow.MutableValueFlow
import flow.TransformingFlow
import flowinternal.LatestTransformFlow
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import strings.StringProvider

class FennoNexViewModel(
    val accountsRepository: AccountsRepository,
    val stringProvider: StringProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * A missing "account_id" argument becomes an empty string rather than null.
     */
    val accountId: MutableValueFlow = v0_2.a(
        savedStateHandle.get<String>("account_id") ?: ""
    )

    override fun onEvent(event: ViewEvent) {
        // This cast is unchecked: anything other than AccountChangedViewEvent throws
        // ClassCastException. Each event launches its own coroutine, so handlers for successive
        // events can overlap.
        val accountEvent = event as AccountChangedViewEvent
        CoroutineSupport.launch(b1_2.p(this), null, 0, HandleEventsCoroutine(this, accountEvent, null), 3)
    }

    override fun createInitialState(): ViewState = FennoNexViewState.INITIAL

    /**
     * Builds a new pipeline on every call rather than returning a shared one.
     */
    fun createValuationFlow(): MappedStateFlow {
        val stateCoroutine = FennoNexStateCoroutine(this, null)
        // transformLatest cancels the work for the previous accountId when a new one arrives, so
        // only the newest account's state is emitted.
        val flatMapFlow: LatestTransformFlow = CoroutineSupport.transformLatest(
            TransformingFlow(stateCoroutine, accountId),
            FlatMapLatestCoroutine(this, null)
        )
        val accountFlow = AccountStateFlow(flatMapFlow)
        return MappedStateFlow(accountFlow, this)
    }
}
