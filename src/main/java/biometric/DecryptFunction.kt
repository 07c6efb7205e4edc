/*
 * Turns an AuthResult into the stored password. On success it Base64-decodes the saved ciphertext,
 * decrypts it with the given cipher and emits the UTF-8 text. Every other result becomes an error
 * Single. The input is cast to AuthResult, so any other type throws ClassCastException.
 */
package biometric

import android.util.Base64
import biometric.BiometricAuthenticator.AuthResult
import com.bralatro.mobile.android.invest.biometric.CanceledException
import com.bralatro.mobile.android.invest.biometric.LockOutAuthenticationException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.crypto.Cipher

internal class DecryptFunction(private val helper: BiometricHelper, private val cipher: Cipher) :
    Function<Any, Single<String>> {

    override fun apply(it: Any): Single<String> =
        when (val authResults = it as AuthResult) {
            AuthResult.Succeeded -> {
                val encryptor = helper.encryptor
                val storage = encryptor.storage
                // Any decode or decrypt exception calls clear on storage, is logged, and yields
                // null so the error branch below runs.
                val storedPassword = try {
                    val encrypted = Base64.decode(
                        storage.preferences.getString("EncryptedPassword", ""),
                        Base64.DEFAULT
                    )
                    String(cipher.doFinal(encrypted), Charsets.UTF_8)
                } catch (e: Exception) {
                    storage.clear()
                    encryptor.errorLogger.log(e)
                    null
                }
                if (storedPassword != null) {
                    Single.just(storedPassword)
                } else {
                    Single.error<String>(helper.createDecryptError())
                        .also {
                            helper.storage.clear()
                        }
                }
            }

            // Cancellation and lock-out map to their own exception types so AuthErrorHandler can
            // treat them differently; other failures carry the setup error message.
            AuthResult.Canceled -> Single.error(CanceledException())

            is AuthResult.Error.LockOut -> Single.error(LockOutAuthenticationException(authResults.errorMessage))

            is AuthResult.Error.Failure -> Single.error(helper.createSetupError(authResults.errorMessage))
        }
}
