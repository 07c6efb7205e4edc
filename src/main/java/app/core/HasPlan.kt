package app.core

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import session.PlanId

/**
 * Whether a price plan tier is set.
 */
@OptIn(ExperimentalContracts::class)
fun PlanId?.hasPlan(): Boolean {
    contract { returns(true) implies (this@hasPlan != null) }
    return this != null
}
