/*
 * Drives the settings screen from SettingsViewState.EMPTY, running four observers, each in its own
 * coroutine so that none waits on another to finish. Acknowledge, which DismissAction sends, signs
 * the user out and then emits SettingsEffect.Acknowledge.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings

import androidx.lifecycle.viewModelScope
import auth.LogoutUseCase as ILogoutUseCase
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import kotlinx.coroutines.launch
import preferences.IFeatureFlagRepository
import preferences.ILocalSettingsPreferences
import settings.SettingsViewState
import settings.feedbackFlagObserver
import settings.observeAccessLevelRoutine
import settings.observeUserInfo
import settings.transfersFlagObserver
import user.IUserAccountRepository

internal class SettingsViewModel(
    val accountRepository: IUserAccountRepository,
    val featureFlags: IFeatureFlagRepository,
    private val preferences: ILocalSettingsPreferences,
    private val signOutUseCase: ILogoutUseCase,
) : BaseViewModel<SettingsEvent, SettingsViewState, SettingsEffect>() {

    override fun createInitialState() = SettingsViewState.EMPTY

    init {
        viewModelScope.launch {
            observeAccessLevelRoutine()
        }

        viewModelScope.launch {
            observeUserInfo()
        }

        viewModelScope.launch {
            feedbackFlagObserver()
        }

        viewModelScope.launch {
            transfersFlagObserver()
        }
    }

    override fun handleEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.Acknowledge -> {
                // The effect is set only after logout returns, so the screen reacts once sign-out
                // has finished. If logout throws, no effect is emitted.
                viewModelScope.launch {
                    signOutUseCase.logout()
                    setEffect {
                        SettingsEffect.Acknowledge
                    }
                }
            }
        }
    }
}
