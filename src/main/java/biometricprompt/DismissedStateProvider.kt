package biometricprompt

/**
 * Supplies the Dismiss effect that closes the prompt.
 */
internal object DismissedStateProvider : () -> BiometricPromptAction {
    override fun invoke() = BiometricPromptAction.Dismiss
}
