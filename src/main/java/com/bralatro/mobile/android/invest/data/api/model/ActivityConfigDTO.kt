package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

/**
 * equals and copy are still the data-class versions over both fields, so the custom hashCode stays
 * consistent with equals.
 */
@JsonClass(generateAdapter = true)
data class ActivityConfigDTO(
    val minStartDate: String,
    val activityTypes: List<ActivityTypeDTO>
) {
    // Hashes and prints activityTypes before minStartDate, unlike the constructor order.
    override fun hashCode(): Int = activityTypes.hashCode() * 31 + minStartDate.hashCode()

    override fun toString(): String =
        "ActivityConfigDTO(activityTypes=$activityTypes, minStartDate=$minStartDate)"
}
