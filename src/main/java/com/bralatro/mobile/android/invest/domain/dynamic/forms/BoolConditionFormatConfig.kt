/*
 * Boolean form of ConditionFormatConfig, holding the single value read from the JSON key value.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfig

@JsonClass(generateAdapter = true)
internal data class BoolConditionFormatConfig(
    val value: Boolean
) : ConditionFormatConfig
