/*
 * Groups two policies, document sections, notification channels and a registration URL; dropzones
 * is the only field that may be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurationResponse(
    val privacyPolicy: Policy,
    val appTrackingPolicy: Policy,
    val legalDocuments: List<DocumentsSection>,
    val pushNotificationChannels: List<PushNotificationChannel>,
    val registrationUrl: String,
    val dropzones: Map<String, String>?
)
