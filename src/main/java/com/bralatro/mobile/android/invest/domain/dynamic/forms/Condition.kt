/*
 * Describes a recursive test on a form field. key names the field, value holds its format config
 * and rule picks equality or inequality. or and and may nest further conditions.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfig

@JsonClass(generateAdapter = true)
data class Condition(
    @Json(name = "key") val fieldName: String,
    @Json(name = "value") val formatConfig: ConditionFormatConfig,
    val rule: ConditionRule,
    val or: List<Condition>?,
    val and: List<Condition>?
) {

    companion object {
        val EMPTY = Condition(
            fieldName = "",
            formatConfig = StringConditionFormatConfig(""),
            rule = ConditionRule.IsNotEqual,
            or = emptyList(),
            and = emptyList()
        )
    }

    /**
     * Rules map to the JSON strings isEqual and isNotEqual.
     */
    @JsonClass(generateAdapter = false)
    enum class ConditionRule {
        @Json(name = "isEqual") IsEqual,
        @Json(name = "isNotEqual") IsNotEqual
    }
}
