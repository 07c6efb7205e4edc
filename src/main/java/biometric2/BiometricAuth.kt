/*
 * Builds an androidx BiometricPrompt for an activity host and routes its events through a
 * PromptCallback to the given callback. A FragmentHost fails at construction with
 * IllegalArgumentException.
 */
package biometric2

import androidx.biometric.BiometricPrompt
import biometric.BiometricAuthCallback
import executor.AppExecutor

class BiometricAuth(
    host: BiometricHost,
    executor: AppExecutor,
    callback: BiometricAuthCallback
) {

    /**
     * Declared before prompt because property initializers run in order, so the prompt receives
     * this already-built callback.
     */
    private val promptCallback = PromptCallback(this)

    val callback: BiometricCompat.AuthCallback = callback

    val prompt = when (host) {

        is BiometricHost.ActivityHost ->
            BiometricPrompt(
                host.activity,
                executor,
                promptCallback
            )

        // A fragment host never carries a fragment.
        is BiometricHost.FragmentHost ->
            throw IllegalArgumentException("Fragment must not be null.")
    }
}
