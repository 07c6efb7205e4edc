/*
 * Builds an AES/CBC/PKCS7 cipher tied to the keystore key from PasswordKeyManager, for encrypting
 * or decrypting the stored password. initCipher loads the Android keystore, looks up the key by
 * KEY_NAME and initialises the cipher for the requested mode. Exceptions during creation or
 * initialisation are logged and produce null.
 */
package keystore

import config.ConfigLoader
import android.util.Base64
import crypto.cipher.CipherAlgorithm
import crypto.cipher.CipherBlockMode
import crypto.cipher.CipherFactory
import crypto.cipher.CipherPadding
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class PasswordCipher(val keyManager: PasswordKeyManager) {

    val logger = ConfigLoader.getInstance()

    /**
     * Returns null in three cases: cipher creation fails, encrypt mode finds no key, or init
     * throws. mode is a Cipher mode constant such as ENCRYPT_MODE.
     */
    fun initCipher(mode: Int): Cipher? {
        val cipher: Cipher
        try {
            cipher = CipherFactory.createCipher(CipherAlgorithm.AES, CipherBlockMode.CBC, CipherPadding.PKCS7)
        } catch (e: Exception) {
            logger.log(e)
            return null
        }
        try {
            val keyStore = keyManager.keyStore
            val key: SecretKey? = try {
                keyStore.load(null)
                // A failed lookup is logged through the key manager's logger and leaves key null
                // instead of ending the method.
                keyStore.getKey(PasswordKeyManager.KEY_NAME, null) as SecretKey?
            } catch (e: Exception) {
                keyManager.logger.log(e)
                null
            }
            if (mode == Cipher.ENCRYPT_MODE) {
                if (key == null) {
                    return null
                }
                // No IV is given here, so the cipher picks its own. The decrypt branch later reads
                // an IV back from preferences under EncryptedPasswordIV.
                cipher.init(mode, key)
            } else {
                // Decryption reuses the IV stored alongside the encrypted password.
                val iv = Base64.decode(keyManager.preferences.getString("EncryptedPasswordIV", ""), 0)
                cipher.init(mode, key, IvParameterSpec(iv))
            }
            return cipher
        } catch (e: Exception) {
            logger.log(e)
            return null
        }
    }

    /**
     * storage, errorLogger and getCipher only forward to keyManager, logger and initCipher.
     */
    val storage get() = keyManager

    val errorLogger get() = logger

    fun getCipher(mode: Int): Cipher? = initCipher(mode)
}
