/*
 * Moshi-serializable ConditionFormatConfig holding one optional string value, which may be null.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfig

@JsonClass(generateAdapter = true)
data class StringConditionFormatConfig(val value: String?) : ConditionFormatConfig
