package app.core

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun <T : Any> T?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullValue")
fun <T : Any> isNotNull(value: T?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

@OptIn(ExperimentalContracts::class)
fun <T : Any> T?.isPresent(): Boolean {
    contract { returns(true) implies (this@isPresent != null) }
    return this != null
}

@OptIn(ExperimentalContracts::class)
@JvmName("isPresentValue")
fun <T : Any> isPresent(value: T?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

@OptIn(ExperimentalContracts::class)
fun isNotNullOrEmpty(value: String?): Boolean {
    contract { returns(true) implies (value != null) }
    return !value.isNullOrEmpty()
}
