/*
 * Wraps one required ApplicationStatus result code.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.ApplicationStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmlStatusResponseDTO(
        val resultCode: ApplicationStatus
)
