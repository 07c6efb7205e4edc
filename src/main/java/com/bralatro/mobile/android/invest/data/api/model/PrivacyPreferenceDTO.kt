/*
 * Pairs a required consent flag with the purpose string it applies to.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PrivacyPreferenceDTO(
    val consented: Boolean,
    val purpose: String
)
