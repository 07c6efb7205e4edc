/*
 * Holds a byte array with a parameter spec that is cast to T unchecked, and supports destructuring
 * as (iv, spec).
 */
package crypto.cipher

import java.security.spec.AlgorithmParameterSpec

import javax.crypto.spec.IvParameterSpec

class EncryptedPayload<out T : AlgorithmParameterSpec>(iv: ByteArray, parameterSpec: IvParameterSpec) {
    val parameterSpec: T = parameterSpec as T
    val iv: ByteArray = iv

    operator fun component1(): ByteArray = iv

    operator fun component2(): T = parameterSpec

    /** The encrypted bytes (held under iv). */
    val encrypted: ByteArray get() = iv

    /**
     * Returns the same object as parameterSpec and component2.
     */
    val spec: T get() = parameterSpec
}
