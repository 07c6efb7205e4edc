/*
 * Pairs an account id with its new Money balance, read from and written to JSON with Moshi.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import money.Money

@JsonClass(generateAdapter = true)
data class CyreTixAccount(
    val accountId: String,
    val newBalance: Money
)
