/*
 * Holds the state for the your-price-plan screen and, on creation, hands itself to
 * PricePlanObserver to run its observe in viewModelScope. The property names differ from their
 * types (useCase is a FeatureFlagProvider, analytics a YourPricePlanUseCase), so check the type
 * before using one.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.yourplan

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateViewModel as BaseViewModel
import app.presentation.core.ViewState
import invest.priceplan.PricePlanRepository
import priceplan.YourPricePlanUseCase
import session.AccessLevelRepository
import session.FeatureFlagProvider
import app.priceplan.yourplan.YourPricePlanViewState
import kotlinx.coroutines.launch

internal class YourPricePlanViewModel(
    val useCase: FeatureFlagProvider,
    val accountRepository: PricePlanRepository,
    val planRepository: AccessLevelRepository,
    val analytics: YourPricePlanUseCase,
) : BaseViewModel<YourPricePlanViewState>() {

    override fun createInitialState(): YourPricePlanViewState = YourPricePlanViewState.INITIAL

    init {
        viewModelScope.launch {
            observePlan()
        }
    }

    /**
     * Runs in viewModelScope, so the observation is cancelled when the view model is cleared.
     */
    private suspend fun observePlan() = app.priceplan.yourplan.PricePlanObserver(this).observe()
}
