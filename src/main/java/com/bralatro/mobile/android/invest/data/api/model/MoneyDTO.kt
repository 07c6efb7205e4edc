/*
 * Pairs a currency code with an amount string; toString returns only the amount.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoneyDTO(
    val currencyCode: String,
    val value: String
) {

    override fun toString(): String = value
}
