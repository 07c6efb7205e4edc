/*
 * Holds one wallet's currency and amounts as strings; interestRate alone may be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletsDTO(
    val currencyCode: String,
    val availableToInvest: String,
    val withdrawableAmount: String,
    val reservedAmount: String,
    val interestRate: String?,
)
