/*
 * Joins algorithm, block mode and padding into a slash-separated transformation string and asks
 * Cipher.getInstance for a matching Cipher.
 */
package crypto.cipher

import javax.crypto.Cipher

@PublishedApi
internal object CipherFactory {
    fun createCipher(algorithm: CipherAlgorithm, blockMode: CipherBlockMode, padding: CipherPadding): Cipher {
        // Algorithm and block mode go through their toString, but padding goes through its value
        // property.
        val algorithmDescription: String = "$algorithm/$blockMode/${padding.value}"

        return Cipher.getInstance(algorithmDescription)
    }
}
