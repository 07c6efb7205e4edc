package extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True when there is a value; the compiler then knows it is not null. */
@OptIn(ExperimentalContracts::class)
fun <T : Any> T?.isDefined(): Boolean {
    contract { returns(true) implies (this@isDefined != null) }
    return this != null
}
