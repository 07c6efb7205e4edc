/*
 * Holds a response whose only required field is the cash balances object.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CyreTixResponse(
    val cashBalances: CashBalance
)
