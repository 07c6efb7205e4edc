/*
 * One-off actions the biometric prompt screen emits: dismissing it or retrying.
 */
package biometricprompt

import app.presentation.core.ViewEffect

sealed interface BiometricPromptAction : ViewEffect {
    object Dismiss : BiometricPromptAction
    object Retry : BiometricPromptAction
}
