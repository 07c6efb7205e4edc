/*
 * Bridges biometric prompt callbacks into a single-value RxJava stream. Each terminal outcome,
 * error or not, is emitted as an AuthResult through onSuccess, so subscribers receive failures as
 * values rather than as stream errors.
 */
package biometric

import androidx.biometric.BiometricPrompt
import biometric.BiometricAuthenticator.AuthResult
import io.reactivex.rxjava3.core.SingleEmitter
import biometric2.BiometricCompat.AuthCallback
import biometric2.BiometricCompat.AuthenticationResult

class BiometricAuthCallback(private val emitter: SingleEmitter<AuthResult>) : AuthCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Downstream functions such as DecryptFunction and EncryptFunction turn these values into
        // exceptions. A SingleEmitter ignores any emission after its first, so only the first
        // outcome counts.
        when (errorCode) {
            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
            BiometricPrompt.ERROR_USER_CANCELED -> {
                emitter.onSuccess(AuthResult.Canceled)
            }

            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                emitter.onSuccess(AuthResult.Error.LockOut(errString.toString()))
            }

            else -> {
                emitter.onSuccess(AuthResult.Error.Failure(errString.toString()))
            }
        }
    }

    override fun onAuthenticationFailed() {
        // A single failed attempt emits no result
    }

    /**
     * The result object is not inspected; only the fact of success is reported.
     */
    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        emitter.onSuccess(AuthResult.Succeeded)
    }
}
