/*
 * Holds a lazily built AES/CBC/PKCS5 encryptor keyed from SecretKeyProvider and decrypts payloads
 * that carry an IV into UTF-8 strings.
 */
package biometric

import crypto.cipher.CipherAlgorithm
import crypto.cipher.CipherBlockMode
import crypto.cipher.CipherEncryptor
import crypto.cipher.CipherFactory
import crypto.cipher.CipherPadding
import crypto.cipher.EncryptedPayload
import security.SecretKeyProvider
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object CryptoUtils {

    /**
     * Built on first access to cipherHolder, so the key is fetched only then; lazy's default mode
     * synchronises that first build.
     */
    private val lazyCipherHolder = lazy {
        CipherEncryptor(
            cipher = CipherFactory.createCipher(
                algorithm = CipherAlgorithm.AES,
                blockMode = CipherBlockMode.CBC,
                padding = CipherPadding.PKCS5
            ),
            key = SecretKeySpec(SecretKeyProvider.getSecretKey(), CipherAlgorithm.AES.toString())
        )
    }

    val cipherHolder by lazyCipherHolder

    /**
     * Re-initialises the given cipher with the payload's IV before doFinal, so one cipher must not
     * be used by two threads at once. A wrong key, IV or padding throws from init or doFinal.
     */
    fun decrypt(cipherHolder: CipherEncryptor, payload: EncryptedPayload<IvParameterSpec>): String {
        val (encryptedData, ivParameterSpec) = payload

        cipherHolder.cipher.init(
            Cipher.DECRYPT_MODE,
            cipherHolder.key,
            ivParameterSpec
        )

        val decryptedData = cipherHolder.cipher.doFinal(encryptedData)

        return String(decryptedData, Charsets.UTF_8)
    }

}
