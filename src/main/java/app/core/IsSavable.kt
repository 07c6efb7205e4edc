package app.core

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** A form value can be written to the form's values only when there is one. */
@OptIn(ExperimentalContracts::class)
fun Any?.isSavable(): Boolean {
    contract { returns(true) implies (this@isSavable != null) }
    return this != null
}
