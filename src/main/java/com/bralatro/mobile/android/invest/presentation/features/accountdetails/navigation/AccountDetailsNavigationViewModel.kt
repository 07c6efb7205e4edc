/*
 * Holds the account-details navigation screen's state, which starts as the empty state and is
 * never changed here. On creation it launches an AccountRestructuringObserver built with this view
 * model and calls observe(), tying that coroutine to viewModelScope so it is cancelled when the
 * view model is cleared.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.navigation

import accountdetails.navigation.AccountDetailsNavigationViewState
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateFirstViewModel as BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import session.FeatureFlagProvider
import accountdetails.navigation.AccountRestructuringObserver
import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent

class AccountDetailsNavigationViewModel(
    internal val navigator: FeatureFlagProvider,
) : BaseViewModel<AccountDetailsNavigationViewState, ViewEvent, ViewEffect>() {
    override fun createInitialState(): AccountDetailsNavigationViewState = AccountDetailsNavigationViewState.EMPTY

    init {
        viewModelScope.launch {
            AccountRestructuringObserver(this@AccountDetailsNavigationViewModel).observe()
        }
    }
}
