/*
 * Carries a single dismissed flag, which must be present when read.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UiSetting(
    val dismissed: Boolean
)
