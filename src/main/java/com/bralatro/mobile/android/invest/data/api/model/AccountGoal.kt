/*
 * Models an account's investment goal: identifiers, a name, a Money target, goal type and status,
 * plus an optional target date and icon.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.InvestmentGoal
import app.model.TaskStatus
import com.squareup.moshi.JsonClass
import money.Money

@JsonClass(generateAdapter = true)
public data class AccountGoal(
    val id: String,
    val name: String,
    val accountId: String,
    val targetAmount: Money,
    val accountType: String,
    val targetDate: String?,
    val type: InvestmentGoal,
    val status: TaskStatus,
    val icon: String?,
)
