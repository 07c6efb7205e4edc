package com.bralatro.mobile.android.invest.domain.dynamic.forms

/**
 * The value a form condition is checked against. On the wire it is an object with one key naming
 * the kind, whose value is that kind's body.
 */
sealed interface ConditionFormatConfig

enum class ConditionFormatConfigType(val key: String, val type: Class<out ConditionFormatConfig>) {
    STRING("string", StringConditionFormatConfig::class.java),
    REGEX("regex", RegexConditionFormatConfig::class.java),
    BOOL("bool", BoolConditionFormatConfig::class.java),
}
