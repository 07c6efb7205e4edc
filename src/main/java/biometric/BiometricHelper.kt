/*
 * Gathers, for one activity host, the pieces a biometric password flow needs: the authenticator,
 * password storage with its encryptor, a PromptHolder for availability checks, and factories for
 * user-facing AuthenticationException errors. DecryptFunction and EncryptFunction read storage and
 * encryptor from it and call its error factories when a step fails. Each error pairs a fixed
 * technical text with a message read from the activity's string resources.
 */
package biometric

import android.annotation.SuppressLint
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.biometric.AuthenticationException
import biometric2.BiometricHost.ActivityHost
import biometric2.activityOf
import keystore.PasswordCipher as PasswordEncryptor
import keystore.PasswordKeyManager as PasswordStorage

internal class BiometricHelper(private val config: ActivityHost) {

    /**
     * Convenience for callers that hold a FragmentActivity; it wraps the activity in an
     * ActivityHost.
     */
    constructor(activity: FragmentActivity) : this(ActivityHost(activity))

    val authenticator: BiometricAuthenticator = BiometricAuthenticator(config)

    val storage: PasswordStorage = PasswordStorage(config.activityOf())

    /**
     * Built from storage above, so it must stay declared after it, since property initializers run
     * in declaration order.
     */
    val encryptor: PasswordEncryptor = PasswordEncryptor(storage)

    val prompts = config.activityOf().let { context ->
        PromptHolder(
            BiometricManager.from(context),
            PasswordStorage(context)
        )
    }

    // Biometrics count as available when usable or only not enrolled yet
    @SuppressLint("InlinedApi")
    fun isBiometricAvailable(): Boolean =
        prompts.biometricManager.canAuthenticate() in arrayOf(
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricManager.BIOMETRIC_SUCCESS
        )

    /**
     * Both resource arguments are the same id, so this message does not depend on which one
     * biometricStringRes picks.
     */
    fun createDecryptError(): AuthenticationException =
        AuthenticationException(
            "Failed to decrypt",
            config.activityOf().getString(
                biometricStringRes(
                    R.string.biometrics_loginv2_unlock_err_decrypt_failed,
                    R.string.biometrics_loginv2_unlock_err_decrypt_failed
                )
            )
        )

    fun createEncryptError(): AuthenticationException =
        AuthenticationException(
            "Failed to encrypt",
            config.activityOf().getString(
                biometricStringRes(
                    R.string.biometrics_settings_unlockmethod_generic_setup_err_encrypt_failed,
                    R.string.biometrics_settings_unlockmethod_fingerprint_setup_err_encrypt_failed
                )
            )
        )

    /**
     * A non-blank message from the platform is shown as is. An empty or whitespace-only msg falls
     * back to the localized unrecognised-setup string.
     */
    fun createSetupError(msg: String): AuthenticationException =
        AuthenticationException(
            "Failed to authenticate",
            msg.takeIf { it.isNotBlank() }
                ?: config.activityOf().getString(
                    biometricStringRes(
                        R.string.biometrics_settings_unlockmethod_generic_setup_err_unrecognised,
                        R.string.biometrics_settings_unlockmethod_fingerprint_setup_err_unrecognised
                    )
                )
        )
}
