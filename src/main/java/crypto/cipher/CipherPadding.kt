/*
 * value holds the padding name used in JCA cipher transformation strings.
 */
package crypto.cipher

enum class CipherPadding(val value: String) {
    PKCS5("PKCS5Padding"),
    PKCS7("PKCS7Padding")
}
