package biometricprompt

import app.presentation.core.ViewEvent

/**
 * What the user did with the ask-to-use-biometrics prompt.
 */
sealed interface BiometricsPromptEvent : ViewEvent {
    object ConfirmEvent : BiometricsPromptEvent
    object DismissEvent : BiometricsPromptEvent
}
