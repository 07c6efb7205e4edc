/*
 * Holds the callback contract and result types that prompt events are converted into. Constructing
 * it immediately builds a BiometricAuth, so an unsupported host fails at creation.
 */
package biometric2

import biometric.BiometricAuthCallback
import executor.AppExecutor
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac

class BiometricCompat(
    host: BiometricHost,
    executor: AppExecutor,
    callback: BiometricAuthCallback
) {

    val biometricAuth = BiometricAuth(host, executor, callback)

    abstract class AuthCallback {
        abstract fun onAuthenticationError(errorCode: Int, errString: CharSequence)
        abstract fun onAuthenticationFailed()
        abstract fun onAuthenticationSucceeded(result: AuthenticationResult)
    }

    /**
     * crypto is null when the prompt succeeded without any cipher, mac or signature.
     */
    data class AuthenticationResult(
        val crypto: CryptoObject?
    )

    /**
     * A result carries at most one of these, chosen by PromptCallback.
     */
    sealed class CryptoObject {
        data class CryptoCipher(val cipher: Cipher) : CryptoObject()
        data class CryptoMac(val mac: Mac) : CryptoObject()
        data class CryptoSignature(val signature: Signature) : CryptoObject()
    }
}
