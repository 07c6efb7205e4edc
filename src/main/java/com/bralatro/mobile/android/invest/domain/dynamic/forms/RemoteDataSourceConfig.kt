/*
 * Immutable Moshi-serializable PickerDataSource holding two URL strings, a set of keys and a
 * resolution key, all required.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerDataSource

@JsonClass(generateAdapter = true)
data class RemoteDataSourceConfig(val url: String, val resolutionUrl: String, val keys: Set<String>, val resolutionKey: String) : PickerDataSource
