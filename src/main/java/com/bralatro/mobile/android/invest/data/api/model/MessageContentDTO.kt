/*
 * Pairs a message header with its body, both non-null strings.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageContentDTO(
    val header: String,
    val body: String
)
