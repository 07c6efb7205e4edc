/*
 * Wraps one refresh token string, serialized under the JSON key refresh_token.
 */
package com.bralatro.mobile.android.invest.data.session

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequestDTO(
    val refresh_token: String
)
