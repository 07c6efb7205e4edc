/*
 * Holds a policy's url and version, both required strings.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Policy(
    val url: String,
    val version: String,
)
