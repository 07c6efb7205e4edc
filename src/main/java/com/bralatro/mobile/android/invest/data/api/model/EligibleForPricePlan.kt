/*
 * Holds a canChange flag plus a list of PricePlanPrerequisites entries.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EligibleForPricePlan(
    val canChange: Boolean,
    val prerequisites: List<PricePlanPrerequisites>
)
