/*
 * A stateless view model for the closed-account screen. Going back logs the user out first and
 * then signals navigation to login.
 */
package com.bralatro.mobile.android.invest.presentation.features.home.accountclosed

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.presentation.core.ViewState
import javax.inject.Inject
import kotlinx.coroutines.launch
import auth.LogoutUseCase

@HiltViewModel
class AccountClosedViewModel @Inject internal constructor(
    private val logoutUseCase: LogoutUseCase
) : BaseViewModel<AccountClosedEvent, ViewState, AccountClosedEffect>() {

    override fun createInitialState(): ViewState {
        return ViewState.Empty
    }

    override fun handleEvent(event: AccountClosedEvent) {
        when (event) {
            AccountClosedEvent.GoBackClicked -> {
                viewModelScope.launch {
                    // Logout finishes before the effect is set, so login opens after the session
                    // is cleared. If logout throws, no navigation effect is emitted.
                    logoutUseCase.logout()
                    setEffect { AccountClosedEffect.NavigateToLogin }
                }
            }
        }
    }
}
