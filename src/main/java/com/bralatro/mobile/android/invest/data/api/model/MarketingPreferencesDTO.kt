/*
 * Carries five boolean marketing flags and a nested EmailPreferencesDTO, and the JSON adapter
 * requires all six fields.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingPreferencesDTO(
    val allowMail: Boolean,
    val allowProfiling: Boolean,
    val allowSms: Boolean,
    val allowTelephone: Boolean,
    val blockMarketing: Boolean,
    val email: EmailPreferencesDTO
)
