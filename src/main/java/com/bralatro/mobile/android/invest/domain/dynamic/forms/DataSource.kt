/*
 * Picker data source with an optional placeholder, an optional default choice and a required list
 * of options.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerDataSource

@JsonClass(generateAdapter = true)
data class DataSource(
    val placeholder: String?,
    val default: PickerOption?,
    val options: List<PickerOption>
) : PickerDataSource
