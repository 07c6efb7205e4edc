/*
 * Wraps a broker's contact details as a single nested JSON field.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrokerDTO(
    val contactDetails: BrokerDetailsDTO,
)
