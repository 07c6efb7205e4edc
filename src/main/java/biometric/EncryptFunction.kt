/*
 * Stores the user password once biometric authentication succeeds. encryptToPayload encrypts it
 * with the given cipher, and the ciphertext and IV are saved Base64-encoded under two preference
 * keys. Canceled calls clear on storage and emits false. Error results do the same and then fail
 * with the setup error. An exception while storing is logged and fails with the encrypt error.
 */
package biometric

import android.util.Base64
import crypto.cipher.encryptToPayload
import biometric.BiometricAuthenticator.AuthResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Encrypts and stores the user password once authentication has succeeded; emits true when it was stored
 *
 * @param userPassword the user password
 */
internal class EncryptFunction(
    private val helper: BiometricHelper,
    private val cipher: Cipher,
    private val userPassword: String
) : Function<Any, Single<Boolean>> {

    override fun apply(it: Any): Single<Boolean> =
        when (val authResults = it as AuthResult) {
            AuthResult.Succeeded -> {
                val encryptor = helper.encryptor
                val storage = encryptor.storage
                val stored = try {
                    val encryptedData = encryptToPayload(cipher, userPassword)
                    val preferences = storage.preferences
                    // Each apply writes asynchronously, and the two keys are committed in separate
                    // edits.
                    preferences.edit()
                        .putString("EncryptedPassword", Base64.encodeToString(encryptedData.encrypted, Base64.DEFAULT))
                        .apply()
                    // The cast expects the cipher parameters to be an IvParameterSpec; any other
                    // spec throws ClassCastException, which the catch turns into a failed store.
                    val iv = (encryptedData.spec as IvParameterSpec).iv
                    preferences.edit()
                        .putString("EncryptedPasswordIV", Base64.encodeToString(iv, Base64.DEFAULT))
                        .apply()
                    true
                } catch (e: Exception) {
                    storage.clear()
                    encryptor.errorLogger.log(e)
                    false
                }
                if (stored) {
                    Single.just(true)
                } else {
                    Single.error(helper.createEncryptError())
                }
            }

            // Cancellation is reported as false rather than as an error.
            AuthResult.Canceled -> {
                helper.storage.clear()
                Single.just(false)
            }

            is AuthResult.Error -> {
                helper.storage.clear()
                Single.error(helper.createSetupError(authResults.errorMessage))
            }
        }
}
