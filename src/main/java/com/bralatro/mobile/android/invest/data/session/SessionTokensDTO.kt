/*
 * Pairs an access token with a refresh token read from snake_case JSON keys; EMPTY is one shared
 * instance with placeholder fields.
 */
package com.bralatro.mobile.android.invest.data.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionTokensDTO(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String
) {
    companion object {
        val EMPTY = SessionTokensDTO(
            accessToken = "",
            refreshToken = ""
        )
    }
}
