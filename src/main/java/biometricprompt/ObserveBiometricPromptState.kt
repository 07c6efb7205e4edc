/*
 * Wires the view model's availability flow through the preference-checking collector into the
 * state handler.
 */
package biometricprompt

import com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel

/**
 * Suspends until isBiometricAvailableFlow completes, handling each emitted value in order.
 */
internal suspend fun AskToUseBiometricsViewModel.observeBiometricPromptState() {
    isBiometricAvailableFlow.collect(
        BiometricPromptFlowCollector(
            PromptStateHandler(this),
            this,
        ),
    )
}
