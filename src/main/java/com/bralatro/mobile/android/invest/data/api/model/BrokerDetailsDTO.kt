/*
 * Holds a broker's name read from a single JSON field.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrokerDetailsDTO(
    val name: String,
)
