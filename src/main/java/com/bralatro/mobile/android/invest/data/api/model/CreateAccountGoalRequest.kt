/*
 * Carries a goal's name, target Money amount, type and optional year count.
 */
package com.bralatro.mobile.android.invest.data.api.model

import money.Money
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAccountGoalRequest(
    val name: String,
    val targetAmount: Money,
    val type: String,
    val numberOfYears: String?
)
