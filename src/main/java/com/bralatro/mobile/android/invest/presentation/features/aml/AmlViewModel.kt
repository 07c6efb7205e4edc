package com.bralatro.mobile.android.invest.presentation.features.aml

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.viewModelScope
import app.aml.AmlRepository
import app.aml2.AmlStatusViewEvent
import app.aml2.AmlViewState
import app.aml2.GetAmlStatusCoroutine
import app.aml2.ObservePortfolioThresholdCoroutine
import app.aml2.ObservePortfolioValueCoroutine
import app.aml2.PortfolioValueFilterFlow
import app.aml2.PortfolioValueMappedFlow
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.launch
import vp.u0_2

class AmlViewModel(
    val amlRepository: AmlRepository,
    val accountsRepository: AccountsRepository,
) : BaseViewModel() {

    init {
        // Combines the portfolio value observer with balances mapped from the accounts repository;
        // the result feeds the threshold filter below.
        val portfolioValueFlow = u0_2(
            ObservePortfolioValueCoroutine(this, null),
            PortfolioValueMappedFlow(accountsRepository.balanceFlow)
        )

        observe(
            u0_2(
                ObservePortfolioThresholdCoroutine(this, null),
                PortfolioValueFilterFlow(portfolioValueFlow, this)
            )
        )
    }

    override fun onEvent(event: ViewEvent) {
        // Any event that is not an AmlStatusViewEvent fails this cast with a ClassCastException.
        val accountId = (event as AmlStatusViewEvent).accountId
        super.onEvent(AmlStatusViewEvent(accountId))
        // Runs in viewModelScope, so the status fetch is cancelled when the view model is cleared.
        viewModelScope.launch(block = GetAmlStatusCoroutine(this, accountId, null))
    }

    override fun createInitialState(): ViewState = AmlViewState.DEFAULT
}
