package com.bralatro.mobile.android.invest.presentation.features.biometricprompt

import androidx.compose.ui.platform.b1_2
import androidx.lifecycle.SavedStateHandle
import biometricprompt.AskToUseBiometricsViewState
import biometricprompt.BiometricsPromptEvent
import biometricprompt.DismissPromptJob
import biometricprompt.DismissedStateProvider
import biometricprompt.LoadInitialStateJob
import biometric.BiometricsPreferenceRepository
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import jn.v0_2
import vp.j1_2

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
                // DismissPromptJob is handed this view model, while ConfirmEvent only emits an
                // effect and starts no job.
                v0_2.Q(b1_2.p(this), null, 0, DismissPromptJob(this, null), 3)
            }
        }
    }

    // Emits the availability flag passed in the saved state, defaulting to false
    val isBiometricAvailableFlow = j1_2<Boolean> {
        // A missing key and a stored null both give false, so availability is true only when the
        // caller explicitly saved true.
        val isBiometricAvailable =
            savedStateHandle.get<Boolean>("is_biometric_available")
                ?: false
        this.a(isBiometricAvailable)
    }

    /**
     * The load job starts at construction, so the state built by createInitialState can be
     * replaced before any event arrives.
     */
    init {
        v0_2.Q(b1_2.p(this), null, 0, LoadInitialStateJob(this, null), 3)
    }
}
