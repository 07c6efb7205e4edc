package com.bralatro.mobile.android.invest.domain.dynamic.forms

/**
 * The kind of value a text field takes. On the wire it is an object with one key naming the kind,
 * whose value is that kind's body.
 */
sealed interface InputType

enum class TextFieldType(val key: String, val type: Class<out InputType>) {
    CURRENCY("currency", CurrencyInputType::class.java),
}
