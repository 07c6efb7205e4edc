/*
 * Holds title, detail and ctaTitle, all required non-null strings.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormCompletion(
    val title: String,
    val detail: String,
    val ctaTitle: String
)
