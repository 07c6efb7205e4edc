package com.bralatro.mobile.android.invest.data.api.model

import kk.JsonClass

/**
 * The list is required by the adapter but may be empty.
 */
@JsonClass(generateAdapter = true)
public data class PrivacyPreferencesResponseDTO(
    val privacyPreferences: List<PrivacyPreferenceDTO>
)
