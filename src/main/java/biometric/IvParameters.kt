/*
 * Pairs a primary encrypted payload with a fallback one, each carrying its IV.
 */
package biometric

import crypto.cipher.EncryptedPayload
import javax.crypto.spec.IvParameterSpec

class IvParameters(
    val iv: EncryptedPayload<IvParameterSpec>,
    val fallbackIv: EncryptedPayload<IvParameterSpec>
)
