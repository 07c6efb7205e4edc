/*
 * Everything happens in the constructor, which may throw. It checks that the MasterKeys
 * AES-256-GCM spec has the expected parameters and creates that Android Keystore key if absent. It
 * then registers Tink configs and loads or creates two keysets, one for preference keys and one
 * for values. Both keysets are wrapped by the keystore key and stored in the
 * encrypted_shared_prefs file. Finally it opens EncryptedSharedPreferences on that file with
 * AES256-SIV for keys and AES256-GCM for values.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.AesSivKeyManager
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.daead.DeterministicAeadWrapper
import com.google.crypto.tink.integration.android.AndroidKeysetManager

private const val AES256_KEY_SIZE = 256
private const val AES_GCM_MODE = "GCM"
private const val ENCRYPTION_PADDING_NONE = "NoPadding"
private const val ANDROID_KEYSTORE_NAME = "AndroidKeyStore"
private const val KEY_URI_PREFIX = "android-keystore://"

class EncryptedPreferencesHolder(context: Context) {
    /**
     * Assigned once at the end of init; reads and writes through it are encrypted.
     */
    val encryptedPrefs: SharedPreferences

    init {
        // Inside run, this is the KeyGenParameterSpec, which init(this@run) hands to the
        // generator; the block's value is the alias string.
        val masterKeyAlias = MasterKeys.AES256_GCM_SPEC.run {
            // Each require throws IllegalArgumentException with its message when the spec differs.
            require(keySize == AES256_KEY_SIZE) {
                "invalid key size, want $AES256_KEY_SIZE bits got $keySize bits"
            }
            require(blockModes.contentEquals(arrayOf(AES_GCM_MODE))) {
                "invalid block mode, want $AES_GCM_MODE got ${blockModes.contentToString()}"
            }
            // The two flags are combined bitwise, so the spec must allow exactly encrypt and
            // decrypt.
            require(purposes == KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT) {
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got $purposes"
            }
            require(encryptionPaddings.contentEquals(arrayOf(ENCRYPTION_PADDING_NONE))) {
                "invalid padding mode, want $ENCRYPTION_PADDING_NONE got ${encryptionPaddings.contentToString()}"
            }

            // Passes when no user authentication is required, or when one authentication stays
            // valid at least one second; auth required with a 0-second window fails.
            require(!isUserAuthenticationRequired || userAuthenticationValidityDurationSeconds >= 1) {
                "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
            }

            val keyStoreAlias = keystoreAlias

            // load(null) initialises the Android keystore, which has no file or password.
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE_NAME).apply { load(null) }
            // Generating only when the alias is missing keeps an existing key, so data encrypted
            // earlier stays readable.
            if (!keyStore.containsAlias(keyStoreAlias)) {
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE_NAME)
                    .apply { init(this@run) }.generateKey()
            }

            keystoreAlias
        }

        encryptedPrefs = run {
            // The scheme names are passed to KeyTemplates.get, so they must match Tink template
            // names.
            val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
            val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

            // Reading the field loads the class so its static setup runs
            DeterministicAeadConfig.LATEST
            // These registrations let getPrimitive below build DeterministicAead and Aead objects
            // from the keysets.
            AesSivKeyManager.register(true)
            DeterministicAeadWrapper.register()
            AeadConfig.register()

            // Keyset that encrypts the preference keys
            val keysetManager = AndroidKeysetManager.Builder().let { builder ->
                builder.withKeyTemplate(KeyTemplates.get(keyScheme.name))
                // The keyset is saved under this entry name inside the encrypted_shared_prefs
                // file.
                builder.withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "encrypted_shared_prefs")
                val keyUri = "$KEY_URI_PREFIX$masterKeyAlias"
                require(keyUri.startsWith(KEY_URI_PREFIX)) { "key URI must start with $KEY_URI_PREFIX" }
                // Tells the manager to encrypt the stored keyset with the keystore key.
                builder.withMasterKeyUri(keyUri)
                // build() reads the stored keyset, or generates and saves a new one.
                synchronized(builder) {
                    builder.build()
                }
            }
            val keyHandle: KeysetHandle = synchronized(keysetManager) { keysetManager.keysetHandle }

            // Keyset that encrypts the preference values
            val valueManager = AndroidKeysetManager.Builder().let { builder ->
                builder.withKeyTemplate(KeyTemplates.get(valueScheme.name))
                // A separate entry name keeps the value keyset from overwriting the key keyset.
                builder.withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "encrypted_shared_prefs")
                val keyUri = "$KEY_URI_PREFIX$masterKeyAlias"
                require(keyUri.startsWith(KEY_URI_PREFIX)) { "key URI must start with $KEY_URI_PREFIX" }
                builder.withMasterKeyUri(keyUri)
                synchronized(builder) {
                    builder.build()
                }
            }
            val valueHandle: KeysetHandle = synchronized(valueManager) { valueManager.keysetHandle }

            val daead = keyHandle.getPrimitive(DeterministicAead::class.java)
            val aead = valueHandle.getPrimitive(Aead::class.java)

            // The file name and schemes match those used above, so the library finds the same
            // stored keysets.
            EncryptedSharedPreferences.create(
                "encrypted_shared_prefs",
                masterKeyAlias,
                context,
                keyScheme,
                valueScheme,
            )
        }
    }
}
