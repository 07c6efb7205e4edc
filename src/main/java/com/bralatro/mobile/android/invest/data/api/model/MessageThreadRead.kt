/*
 * Single-field JSON model holding a required Boolean read flag.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageThreadRead(
    val read: Boolean
)
