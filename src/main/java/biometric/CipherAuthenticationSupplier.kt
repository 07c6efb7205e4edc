/*
 * Builds a Maybe that shows a biometric setup prompt and then encrypts the secret with the
 * authenticated cipher. The availability checks and the cipher creation run when invoke is called,
 * and the prompt runs on subscription. The result is empty when biometrics are unusable and an
 * error when no encrypt cipher can be obtained. Otherwise it is the prompt's result mapped through
 * EncryptFunction.
 */
package biometric

import android.os.Build
import androidx.biometric.BiometricManager
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import javax.crypto.Cipher

internal class CipherAuthenticationSupplier(
    private val secret: String,
    private val cipherProvider: () -> BiometricHelper
) : () -> Maybe<*> {

    override fun invoke(): Maybe<*> {
        // A fresh helper is fetched on each invoke, so every call checks availability again.
        val helper = cipherProvider()
        val isBiometricPromptAvailable = when (
            helper.prompts.biometricManager.canAuthenticate()
            ) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // On API 29 and later, a successful canAuthenticate also requires the
                // key-generation check to pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        helper.prompts.storage.checkKeyGeneration()
                        true
                    } catch (ex: Exception) {
                        // Failing only because no biometric is enrolled still counts as available
                        ex is IllegalStateException &&
                                ex.message?.contains(
                                    other = "biometric must be enrolled",
                                    ignoreCase = true
                                ) == true
                    }
                } else {
                    true
                }
            }
            else -> false
        }
        return if (isBiometricPromptAvailable) {
            // A null cipher triggers one attempt to generate the key and then a second init.
            // Generation errors are logged and treated as failure, which ends in the encrypt error
            // below.
            val cipher = helper.encryptor.initCipher(Cipher.ENCRYPT_MODE) ?: run {
                val keyManager = helper.encryptor.keyManager
                val keyCreated = try {
                    keyManager.initKeyGenerator()
                    keyManager.keyGenerator.generateKey() != null
                } catch (ex: Exception) {
                    keyManager.logger.log(ex)
                    false
                }
                if (keyCreated) helper.encryptor.initCipher(Cipher.ENCRYPT_MODE) else null
            }
            (if (cipher == null) {
                Single.error(helper.createEncryptError())
            } else {
                // The prompt runs in setup mode with this cipher, and its success value is passed
                // to EncryptFunction together with the secret.
                Single.create(
                    BiometricPromptTask(
                        0, helper.authenticator,
                        AuthMode.SETUP,
                        cipher
                    )
                ).flatMap(
                    EncryptFunction(
                        helper = helper,
                        cipher = cipher,
                        userPassword = secret
                    )
                )
            }).toMaybe()
        } else {
            // When biometrics are unusable, the Maybe completes empty rather than failing.
            Maybe.empty<Any>()
        }
    }
}
