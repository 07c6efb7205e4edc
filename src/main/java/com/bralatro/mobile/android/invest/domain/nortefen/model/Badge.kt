/*
 * Moshi-serializable value of two required strings, label and color, held as AccountCell's
 * nullable badge.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(
    val label: String,
    val color: String
)
