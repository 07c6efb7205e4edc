package com.bralatro.mobile.android.invest.presentation.features.accountdetails.navigation

import accountdetails.navigation.AccountDetailsNavigationViewState
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateFirstViewModel as BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigator.AccountDetailsNavigator
import app.presentation.core.ViewEvent

/**
 * Account details navigation state, driven by the feature flags the navigator exposes.
 */
class AccountDetailsNavigationViewModel(
    internal val navigator: AccountDetailsNavigator,
) : BaseViewModel<AccountDetailsNavigationViewState, ViewEvent, ViewEvent>() {
    override fun createInitialState(): AccountDetailsNavigationViewState = AccountDetailsNavigationViewState.EMPTY

    init {
        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            navigator.featureFlags()
                .allowAccountRestructuring
                .mapState()
                .collectLatest {
                }
        }
    }
}
