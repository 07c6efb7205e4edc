/*
 * Adapts androidx BiometricPrompt callbacks to the owning BiometricAuth's callback. Errors and
 * failures pass through unchanged, while a success result is converted into the compat
 * AuthenticationResult.
 */
package biometric2

import androidx.biometric.BiometricPrompt
import biometric2.BiometricCompat.AuthenticationResult
import biometric2.BiometricCompat.CryptoObject

class PromptCallback(
    val host: BiometricAuth
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(
        errorCode: Int,
        errString: CharSequence
    ) {
        host.callback.onAuthenticationError(errorCode, errString)
    }

    override fun onAuthenticationSucceeded(
        result: BiometricPrompt.AuthenticationResult
    ) {
        val cryptoObject = result.cryptoObject
        val cipher = cryptoObject?.cipher
        val mac = cryptoObject?.mac
        val signature = cryptoObject?.signature

        // Keeps one crypto kind, checked in order cipher, mac, then signature. For example, if
        // both cipher and mac are set, the result is CryptoCipher. With no crypto object, every
        // value is null and crypto is null.
        val crypto: CryptoObject? = when {
            cipher != null ->
                CryptoObject.CryptoCipher(cipher)

            mac != null ->
                CryptoObject.CryptoMac(mac)

            signature != null ->
                CryptoObject.CryptoSignature(signature)

            else -> null
        }

        val authResult = AuthenticationResult(crypto)
        host.callback.onAuthenticationSucceeded(authResult)
    }

    override fun onAuthenticationFailed() {
        host.callback.onAuthenticationFailed()
    }
}
