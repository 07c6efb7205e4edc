/*
 * Models a status report: an overall status plus a per-component status map keyed by the JSON
 * object's keys.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemStatusReport(
    @Json(name = "components")
    val services: Map<String, ServiceStatus>,
    @Json(name = "currentStatus")
    val systemStatus: SystemStatus
) {
    @JsonClass(generateAdapter = true)
    data class ServiceStatus(
        val status: SystemStatus
    )

    /**
     * Moshi converts this enum without a dedicated adapter class.
     */
    @JsonClass(generateAdapter = false)
    enum class SystemStatus {
        FAULT, MAINTENANCE, NORMAL
    }
}
