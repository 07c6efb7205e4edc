package security

import java.security.SecureRandom

/**
 * A random 256-bit AES key made once per process; what it encrypts lives only in memory.
 */
object SecretKeyProvider {
    private val key: ByteArray by lazy { ByteArray(32).also { SecureRandom().nextBytes(it) } }

    fun getSecretKey(): ByteArray = key.copyOf()
}
