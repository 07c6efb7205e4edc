package app.settings

import android.content.Context
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import ki.g_2
import ki.p_2

private const val AES256_KEY_SIZE = 256
private const val AES_GCM_MODE = "GCM"
private const val ENCRYPTION_PADDING_NONE = "NoPadding"
private const val ANDROID_KEYSTORE_NAME = "AndroidKeyStore"
private const val KEY_URI_PREFIX = "android-keystore://"

class EncryptedPreferencesHolder(context: Context) {
    val encryptedPrefs: g5.a_2

    init {
        val masterKeyAlias = g5.b_2.a.run {
            // The spec must describe a 256-bit AES key in GCM mode with no padding, for encryption
            // and decryption only; anything else throws IllegalArgumentException.
            require(keySize == AES256_KEY_SIZE) {
                "invalid key size, want $AES256_KEY_SIZE bits got $keySize bits"
            }
            require(blockModes.contentEquals(arrayOf(AES_GCM_MODE))) {
                "invalid block mode, want $AES_GCM_MODE got ${blockModes.contentToString()}"
            }
            require(purposes == KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT) {
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got $purposes"
            }
            require(encryptionPaddings.contentEquals(arrayOf(ENCRYPTION_PADDING_NONE))) {
                "invalid padding mode, want $ENCRYPTION_PADDING_NONE got ${encryptionPaddings.contentToString()}"
            }

            // A key needing user authentication must stay usable for at least one second
            // afterwards, since per-operation authentication is rejected.
            require(!isUserAuthenticationRequired || userAuthenticationValidityDurationSeconds >= 1) {
                "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
            }

            val keyStoreAlias = keystoreAlias

            // The Android keystore must be loaded, here with null parameters, before aliases can
            // be queried.
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE_NAME).apply { load(null) }
            // Generating only when the alias is missing keeps an existing master key, and the data
            // already encrypted with it, across launches.
            if (!keyStore.containsAlias(keyStoreAlias)) {
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE_NAME)
                    .apply { init(this@run) }.generateKey()
            }

            keystoreAlias
        }

        encryptedPrefs = run {
            // AES-256-SIV is deterministic, so a given preference name always encrypts the same
            // way and can be looked up; values use randomized AES-256-GCM.
            val keyScheme = g5.a_2.b_2.AES256_SIV
            val valueScheme = g5.a_2.c_2.AES256_GCM

            // Reading the field loads the class so its static setup runs
            ni.b_2.a
            p_2.e(ni.a_2(), true)
            p_2.f(ni.c_2())
            li.a_2.a()

            // Keyset that encrypts the preference keys
            val keysetManager = oi.a_2.a_3().let { builder ->
                builder.e = keyScheme.b
                builder.c(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__")
                // Both keysets refer to the same master key alias.
                val keyUri = "$KEY_URI_PREFIX$masterKeyAlias"
                require(keyUri.startsWith(KEY_URI_PREFIX)) { "key URI must start with $KEY_URI_PREFIX" }
                builder.c = keyUri
                synchronized(builder) {
                    if (builder.c != null) {
                        builder.d = builder.b()
                    }
                    builder.f = builder.a()
                    oi.a_2(builder)
                }
            }
            val keyHandle: g_2 = synchronized(keysetManager) { keysetManager.b.a() }

            // Keyset that encrypts the preference values
            val valueManager = oi.a_2.a_3().let { builder ->
                builder.e = valueScheme.b
                builder.c(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__")
                val keyUri = "$KEY_URI_PREFIX$masterKeyAlias"
                require(keyUri.startsWith(KEY_URI_PREFIX)) { "key URI must start with $KEY_URI_PREFIX" }
                builder.c = keyUri
                synchronized(builder) {
                    if (builder.c != null) {
                        builder.d = builder.b()
                    }
                    builder.f = builder.a()
                    oi.a_2(builder)
                }
            }
            val valueHandle: g_2 = synchronized(valueManager) { valueManager.b.a() }

            val daead = keyHandle.a(ki.c_2::class.java)
            val aead = valueHandle.a(ki.a_2::class.java)

            // MODE_PRIVATE keeps the backing file accessible only to this app.
            g5.a_2(
                context.getSharedPreferences("encrypted_shared_prefs", Context.MODE_PRIVATE),
                aead,
                daead,
            )
        }
    }
}
