/*
 * Null checks whose contracts let the compiler smart-cast the checked value to non-null after a
 * true result.
 */
package app.core

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun <T> T?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/**
 * JvmName avoids a JVM clash with the extension, which also compiles to a static method taking one
 * Object.
 */
@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}
