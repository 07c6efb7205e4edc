/*
 * Valuation history payload made of a list of dated items, each holding id and value string pairs,
 * plus one config with a date format, a currency code, a decimal count and string-to-string
 * labels.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValuationHistoryDTO(

    val items: List<ItemDTO>,

    val config: ConfigDTO
) {

    @JsonClass(generateAdapter = true)
    data class ConfigDTO(

        val dateFormat: String,

        val currencyCode: String,

        val numberOfDecimals: Int,

        val labels: Map<String, String>
    )

    @JsonClass(generateAdapter = true)
    data class ItemDTO(

        val date: String,

        val properties: List<PropertyDTO>
    )

    @JsonClass(generateAdapter = true)
    data class PropertyDTO(

        val id: String,

        val value: String
    )
}
