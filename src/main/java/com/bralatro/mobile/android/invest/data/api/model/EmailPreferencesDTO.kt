/*
 * Holds three required, non-null boolean email preference flags exchanged as JSON through Moshi.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailPreferencesDTO(
    val allowCmcNewsUpdates: Boolean,
    val allowMarketNewsAnalysis: Boolean,
    val allowTradingEducation: Boolean
)
