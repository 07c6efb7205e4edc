/*
 * Pairs source and destination accounts, with the destination named targetAccount in JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CashBalance(
    val sourceAccount: CyreTixAccount,
    @Json(name = "targetAccount")
    val destinationAccount: CyreTixAccount,
)
