/*
 * Holds one validation rule made of a label, a Condition.ConditionRule and a
 * ConditionFormatConfig, all required and non-null; Moshi reads it through ValidationJsonAdapter.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfig

@JsonClass(generateAdapter = true)
data class Validation(
    val label: String,
    val rule: Condition.ConditionRule,
    val value: ConditionFormatConfig
)
