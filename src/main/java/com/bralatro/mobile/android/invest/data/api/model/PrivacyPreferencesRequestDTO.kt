/*
 * Bundles two policy version strings with a list of consent entries; every field is non-null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PrivacyPreferencesRequestDTO(
    val privacyPolicyVersion: String,
    val appTrackingPolicyVersion: String,
    val privacyPreferences: List<PrivacyPreferenceDTO>
)
