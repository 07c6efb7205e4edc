/*
 * Each encrypt call re-initializes the shared cipher in encrypt mode with the held key, then hands
 * both the cipher and the text to encryptToPayload.
 */
package crypto.cipher


import java.security.Key

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@PublishedApi
internal class CipherEncryptor(cipher: Cipher, key: SecretKeySpec) {

    val cipher: Cipher = cipher
    val key: Key = key

    fun encrypt(text: String): EncryptedPayload<IvParameterSpec> {
        // Initializing without parameters leaves any IV choice to the cipher provider.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return encryptToPayload(cipher, text)
    }
}
