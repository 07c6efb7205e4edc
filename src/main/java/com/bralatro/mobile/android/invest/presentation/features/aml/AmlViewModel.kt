/*
 * Holds the AML screen state. It watches the account balance for portfolio value and threshold
 * changes, and fetches the AML status on request. The init block chains the balance flow through a
 * mapping step and then a filtering step, runs an observer at each stage, and hands the result to
 * observe.
 */
package com.bralatro.mobile.android.invest.presentation.features.aml

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.viewModelScope
import app.aml.AmlRepository
import app.aml2.AmlStatusViewEvent
import app.aml2.AmlViewState
import app.aml2.getAmlStatus
import app.aml2.ObservePortfolioThresholdCoroutine
import app.aml2.ObservePortfolioValueCoroutine
import app.aml2.PortfolioValueFilterFlow
import app.aml2.PortfolioValueMappedFlow
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.StateViewModel as BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class AmlViewModel(
    val amlRepository: AmlRepository,
    val accountsRepository: AccountsRepository,
) : BaseViewModel<AmlViewState>() {

    init {
        // onEach is lazy, so neither observer runs until the flow passed to observe is collected.
        val portfolioValueFlow = onEach(
            ObservePortfolioValueCoroutine(this),
            PortfolioValueMappedFlow(accountsRepository.balanceFlow)
        )

        observe(
            onEach(
                ObservePortfolioThresholdCoroutine(this),
                PortfolioValueFilterFlow(portfolioValueFlow, this)
            )
        )
    }

    override fun onEvent(event: ViewEvent) {
        // Only AmlStatusViewEvent is handled; any other event type fails this cast with
        // ClassCastException.
        val accountId = (event as AmlStatusViewEvent).accountId
        super.onEvent(AmlStatusViewEvent(accountId))
        // This runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch { getAmlStatus(accountId) }
    }

    override fun createInitialState(): AmlViewState = AmlViewState.DEFAULT

    /** Runs action on each value of flow as it passes. */
    private fun <T> onEach(action: (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach { action(it) }

}
