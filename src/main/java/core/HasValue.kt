/*
 * A null check whose contract lets callers treat the value as non-null once it returns true.
 */
package core

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun <T : Any> hasValue(value: T?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}
