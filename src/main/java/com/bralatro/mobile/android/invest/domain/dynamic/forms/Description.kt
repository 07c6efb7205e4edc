/*
 * Holds a required title and detail, both non-null strings.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Description(
    val title: String,
    val detail: String
)
