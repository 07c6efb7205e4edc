package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

/**
 * Equality still compares mid and date. Only hashing and printing are overridden.
 */
@JsonClass(generateAdapter = true)
data class DataPointDTO(
    val mid: MidDTO,
    val date: String
) {
    // Hashed and printed date first, unlike the constructor order.
    override fun hashCode(): Int = date.hashCode() * 31 + mid.hashCode()

    override fun toString(): String = "DataPointDTO(date=$date, mid=$mid)"
}
