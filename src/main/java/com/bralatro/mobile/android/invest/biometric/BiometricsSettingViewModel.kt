/*
 * Exposes whether biometric unlock is enabled as a StateFlow and forwards unregistration to
 * UnregisterBiometricsAction.
 */
package com.bralatro.mobile.android.invest.biometric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import biometric.BiometricsPreferenceRepository
import biometric.UnregisterBiometricsAction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BiometricsSettingViewModel(
    val biometricsPreferenceRepository: BiometricsPreferenceRepository
) : ViewModel() {

    /**
     * Reads false until the repository flow first emits; upstream collection stops 2 seconds after
     * the last subscriber leaves, so a brief gap such as a rotation keeps it running.
     */
    val biometricsEnabled: StateFlow<Boolean> = biometricsPreferenceRepository.biometricsEnabledFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2_000),
        initialValue = false,
    )

    /** Turns biometric unlock off: clears the stored key and both flags. */
    suspend fun unregister() = UnregisterBiometricsAction(this).invoke()
}
