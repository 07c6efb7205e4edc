/*
 * Wraps the list of in-app notifications, returned under a single "notifications" key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppNotificationsResponseDTO(
    val notifications: List<InAppNotification>
)
