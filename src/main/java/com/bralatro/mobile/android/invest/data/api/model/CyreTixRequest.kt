/*
 * Carries a source account id and a Money amount, read from and written to JSON with Moshi.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import money.Money

@JsonClass(generateAdapter = true)
data class CyreTixRequest(
    val sourceAccountId: String,
    val sourceAmount: Money
)
