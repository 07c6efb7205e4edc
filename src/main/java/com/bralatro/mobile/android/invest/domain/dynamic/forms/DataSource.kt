package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import welnono.PickerDataSource

/**
 * placeholder and default may be null, while options is required.
 */
@JsonClass(generateAdapter = true)
internal data class DataSource(
    val placeholder: String?,
    val default: PickerOption?,
    val options: List<PickerOption>
) : PickerDataSource
