package crypto.cipher

/** The name is the JCA block mode name. */
enum class CipherBlockMode {
    CBC
}
