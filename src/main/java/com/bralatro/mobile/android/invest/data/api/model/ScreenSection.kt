/*
 * Describes one screen section by its id plus an optional polling interval read from the
 * pollingTime key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenSection(
    val id: String,
    @Json(name = "pollingTime")
    val pollingIntervalMillis: Long?,
)
