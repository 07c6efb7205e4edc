/*
 * An alert to show in the app. message is the only field that may be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.AlertType

@JsonClass(generateAdapter = true)
data class InAppNotification(
    val title: String,
    val message: String?,
    val type: AlertType,
    val notificationId: String,
)
