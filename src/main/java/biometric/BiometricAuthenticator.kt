package biometric

import androidx.biometric.BiometricManager
import prompt.PromptHost.ActivityHost
import prompt.activityOf

/**
 * Encapsulates the Biometric Authentication mechanism.
 */
internal class BiometricAuthenticator(private val config: ActivityHost) {

    private val biometricManager = BiometricManager.from(activityOf(config))

    /**
     * Outcome of one prompt. Canceled covers user dismissals, LockOut covers temporary or
     * permanent lockout, and Failure covers every other error.
     */
    sealed interface AuthResult {

        object Succeeded : AuthResult

        object Canceled : AuthResult

        sealed class Error(open val errorMessage: String) : AuthResult {

            data class LockOut(override val errorMessage: String) : Error(errorMessage)

            data class Failure(override val errorMessage: String) : Error(errorMessage)
        }
    }
}
