/*
 * Request body pairing a feedback message with its category. Moshi serializes it through
 * FeedbackRequestDTOJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.FeedbackCategory

@JsonClass(generateAdapter = true)
data class FeedbackRequestDTO(
    val message: String,
    val topic: FeedbackCategory
)
