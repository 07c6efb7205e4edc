/*
 * Holds four required strings: title, detail, ctaTitle and image.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAccountGoalResponse(
    val title: String,
    val detail: String,
    val ctaTitle: String,
    val image: String
)
