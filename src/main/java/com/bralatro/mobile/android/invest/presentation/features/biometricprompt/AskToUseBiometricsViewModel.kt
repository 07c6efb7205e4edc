/*
 * Drives the biometrics opt-in prompt. The state starts as AskToUseBiometricsViewState(false), and
 * LoadInitialStateJob is launched at construction to fill it in. A confirm event emits
 * DismissedStateProvider as a one-off effect without starting a coroutine. A dismiss event runs
 * DismissPromptJob in viewModelScope. isBiometricAvailableFlow is cold, so the saved state is read
 * again on every collection.
 */
package com.bralatro.mobile.android.invest.presentation.features.biometricprompt

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import biometricprompt.AskToUseBiometricsViewState
import biometricprompt.BiometricsPromptEvent
import biometricprompt.DismissPromptJob
import biometricprompt.DismissedStateProvider
import biometricprompt.LoadInitialStateJob
import biometric.BiometricsPreferenceRepository
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import biometricprompt.BiometricPromptAction as BiometricsPromptEffect

internal class AskToUseBiometricsViewModel(
    val biometricsPreferenceRepository: BiometricsPreferenceRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel<BiometricsPromptEvent, AskToUseBiometricsViewState, BiometricsPromptEffect>() {
    override fun createInitialState(): AskToUseBiometricsViewState {
        return AskToUseBiometricsViewState(false)
    }

    override fun onEvent(event: BiometricsPromptEvent) {
        when (event) {
            is BiometricsPromptEvent.ConfirmEvent -> {
                setEffect(DismissedStateProvider)
            }

            is BiometricsPromptEvent.DismissEvent -> {
                viewModelScope.launch { DismissPromptJob(this@AskToUseBiometricsViewModel)() }
            }
        }
    }

    // Emits the availability flag passed in the saved state, defaulting to false
    val isBiometricAvailableFlow = flow<Boolean> {
        val isBiometricAvailable =
            savedStateHandle.get<Boolean>("is_biometric_available")
                ?: false
        emit(isBiometricAvailable)
    }

    /**
     * This block comes after isBiometricAvailableFlow, so that property is already set when the
     * job starts; viewModelScope dispatches on Main.immediate and may run the job inside the
     * constructor.
     */
    init {
        viewModelScope.launch { LoadInitialStateJob(this@AskToUseBiometricsViewModel)() }
    }
}
