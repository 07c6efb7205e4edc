/*
 * Push notification channel with a required id and a required channel string.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationChannel(
    val id: String,
    val channel: String,
)
