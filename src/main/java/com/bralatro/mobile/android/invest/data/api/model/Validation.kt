/*
 * Holds a validation message and whether it blocks, serialized by ValidationJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Validation(

    val msg: String,

    val isBlocker: Boolean
)
