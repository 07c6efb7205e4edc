/*
 * Request body carrying one required device token string.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceForPushRequest(
    val deviceToken: String,
)
