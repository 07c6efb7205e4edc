package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfig

/**
 * Condition format configuration holding a regex [pattern].
 */
@JsonClass(generateAdapter = true)
public data class RegexConditionFormatConfig(
    val pattern: String,
) : ConditionFormatConfig
