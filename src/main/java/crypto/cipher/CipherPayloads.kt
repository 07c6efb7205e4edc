package crypto.cipher

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Encrypts the UTF-8 bytes of text with a cipher already initialised for encryption, keeping the IV it chose.
 */
internal fun encryptToPayload(cipher: Cipher, text: String): EncryptedPayload<IvParameterSpec> =
    EncryptedPayload(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), IvParameterSpec(cipher.iv))
