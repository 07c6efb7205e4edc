/*
 * Manages the AES key held in the Android keystore under KEY_NAME, and the shared preferences that
 * store the encrypted password and its IV. createKey sets up the key generator with a 256-bit
 * CBC/PKCS7 spec. That spec requires user authentication and is invalidated when new biometrics
 * are enrolled. checkKeyGeneration then generates the key. clearKey removes both preference
 * entries and deletes the keystore entry.
 */
package keystore

import config.ConfigLoader
import androidx.preference.PreferenceManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties.BLOCK_MODE_CBC
import android.security.keystore.KeyProperties.ENCRYPTION_PADDING_PKCS7
import android.security.keystore.KeyProperties.KEY_ALGORITHM_AES
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.KeyGenerator

class PasswordKeyManager(context: Context) {
    companion object {
        const val KEY_NAME = "com.softllc.password.key"
    }

    val logger = ConfigLoader.getInstance()
    /**
     * Both are created lazily on first access, so a getInstance failure appears at that access
     * rather than in the constructor.
     */
    val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore") }
    val keyGenerator: KeyGenerator by lazy { KeyGenerator.getInstance(KEY_ALGORITHM_AES, "AndroidKeyStore") }
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun clearKey() {
        val preferences = preferences
        val editor = preferences.edit()
        editor.remove("EncryptedPassword")
        editor.remove("EncryptedPasswordIV")
        // apply saves the removals asynchronously. The keystore deletion below runs whether or not
        // that write has finished.
        editor.apply()
        try {
            val keyStore = keyStore
            // The keystore must be loaded before it is queried. Any failure here or in deleteEntry
            // is logged, and the preference removals still stand.
            keyStore.load(null)
            keyStore.deleteEntry(KEY_NAME)
        } catch (e: Exception) {
            logger.log(e)
        }
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun createKey() {
        val benchmark = KeyGenParameterSpec.Builder(KEY_NAME,
                PURPOSE_ENCRYPT or PURPOSE_DECRYPT)
                .setBlockModes(BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setKeySize(256)
                .setEncryptionPaddings(ENCRYPTION_PADDING_PKCS7)
                .setInvalidatedByBiometricEnrollment(true)
        val spec = benchmark.build()
        // init only configures the generator. No key exists until generateKey runs.
        keyGenerator.init(spec)
    }

    /** Drops the stored password and the key. */
    fun clear() = clearKey()

    @Throws(InvalidAlgorithmParameterException::class)
    fun initKeyGenerator() = createKey()

    /** Generates the key once, so a device that cannot create it throws here. */
    fun checkKeyGeneration() {
        createKey()
        keyGenerator.generateKey()
    }
}
