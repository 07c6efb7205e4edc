/*
 * Null checks whose contracts let a true result smart-cast the value to non-null.
 */
package app.core

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun <T> T?.isPresent(): Boolean {
    contract { returns(true) implies (this@isPresent != null) }
    return this != null
}

@OptIn(ExperimentalContracts::class)
@JvmName("isPresentValue")
fun isPresent(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

/**
 * An empty string also gives false, but the contract only promises non-null, not non-empty.
 */
@OptIn(ExperimentalContracts::class)
fun isNotNullOrEmpty(value: String?): Boolean {
    contract { returns(true) implies (value != null) }
    return !value.isNullOrEmpty()
}
