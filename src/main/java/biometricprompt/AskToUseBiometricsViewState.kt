/*
 * Holds the single flag that decides whether the biometric prompt is shown.
 */
package biometricprompt

import app.presentation.core.ViewState

data class AskToUseBiometricsViewState(
    val showBiometricPrompt: Boolean,
) : ViewState
