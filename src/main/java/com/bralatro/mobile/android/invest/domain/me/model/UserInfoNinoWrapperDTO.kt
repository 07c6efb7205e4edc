/*
 * Wrapper holding a UserInfoNinoDto under the JSON key "userInfo", renamed from the property's own
 * name.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoNinoWrapperDTO(
        @Json(name = "userInfo")
        val userInfoNinoDto: UserInfoNinoDto
)
