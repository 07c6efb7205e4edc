/*
 * Gives a company-logo screen its state, which starts as CompanyLogoViewState.DEFAULT. On creation
 * it builds ObservePricePlanFlow around this view model and invokes it once in the view model
 * scope. There it runs until it returns or the view model is cleared.
 */
package com.bralatro.mobile.android.invest.presentation.common.companylogo

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.companylogo.CompanyLogoViewState
import app.companylogo.ObservePricePlanFlow
import kotlinx.coroutines.launch
import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent
import invest.priceplan.PricePlanRepository

class CompanyLogoViewModel(
    val logoRepository: PricePlanRepository,
) : BaseViewModel<ViewEvent, CompanyLogoViewState, ViewEffect>() {

    init {
        viewModelScope.launch {
            ObservePricePlanFlow(
                viewModel = this@CompanyLogoViewModel,
            )()
        }
    }

    override fun createInitialState(): CompanyLogoViewState = CompanyLogoViewState.DEFAULT
}
