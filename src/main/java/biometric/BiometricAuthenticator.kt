/*
 * Holds the activity host for biometric authentication and defines AuthResult.
 * BiometricAuthCallback emits this outcome type, and DecryptFunction and EncryptFunction consume
 * it.
 */
package biometric

import androidx.biometric.BiometricManager
import biometric2.BiometricHost.ActivityHost
import biometric2.activityOf

/**
 * Encapsulates the Biometric Authentication mechanism.
 */
class BiometricAuthenticator(private val config: ActivityHost) {

    private val biometricManager = BiometricManager.from(config.activityOf())

    val host: ActivityHost get() = config

    sealed interface AuthResult {

        object Succeeded : AuthResult

        object Canceled : AuthResult

        /**
         * Both error kinds carry the message text so consumers can show it or wrap it in an
         * exception.
         */
        sealed class Error(open val errorMessage: String) : AuthResult {

            data class LockOut(override val errorMessage: String) : Error(errorMessage)

            data class Failure(override val errorMessage: String) : Error(errorMessage)
        }
    }
}
