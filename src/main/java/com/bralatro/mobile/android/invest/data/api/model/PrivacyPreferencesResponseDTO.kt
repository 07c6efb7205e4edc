/*
 * Wraps one required list of PrivacyPreferenceDTO consent entries.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PrivacyPreferencesResponseDTO(
    val privacyPreferences: List<PrivacyPreferenceDTO>
)
