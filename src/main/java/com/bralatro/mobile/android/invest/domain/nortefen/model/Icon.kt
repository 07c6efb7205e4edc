/*
 * Holds an icon's url and bgColor, both required non-null strings.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
        val url: String,
        val bgColor: String
)
