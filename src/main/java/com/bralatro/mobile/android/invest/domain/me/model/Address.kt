/*
 * Postal address with five required string fields, converted to and from JSON by a Moshi-generated
 * adapter.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val postcode: String,
    val country: String
)
