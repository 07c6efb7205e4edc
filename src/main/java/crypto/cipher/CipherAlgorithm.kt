package crypto.cipher

/** The name is the JCA algorithm name. */
enum class CipherAlgorithm {
    AES
}
