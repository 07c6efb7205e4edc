package com.bralatro.mobile.android.invest.data.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Server response of authentication.
 *
 * @property hasUserSetPrivacyPreferences whether the user has set privacy preferences.
 */
@JsonClass(generateAdapter = true)
data class AuthenticationResponseDTO(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "hasUserSetPrivacyPreferences")
    val hasUserSetPrivacyPreferences: Boolean = true,
    @Json(name = "hasUserAgreedToPerformanceOrTargetingCookies")
    val hasUserAgreedToPerformanceOrTargetingCookies: Boolean = false
)
