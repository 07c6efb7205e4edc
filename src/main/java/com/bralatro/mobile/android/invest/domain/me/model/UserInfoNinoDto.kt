/*
 * Records whether the user has a NiNo, serialized through Moshi.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoNinoDto(val hasNiNo: Boolean)
