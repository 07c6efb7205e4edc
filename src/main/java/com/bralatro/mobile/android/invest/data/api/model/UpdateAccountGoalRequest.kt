/*
 * Carries optional goal changes. Every field defaults to null, so a caller can set only the fields
 * it needs.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.TaskStatus
import money.Money

@JsonClass(generateAdapter = true)
data class UpdateAccountGoalRequest(
    val name: String? = null,
    val targetAmount: Money? = null,
    val type: String? = null,
    val targetDate: String? = null,
    val status: TaskStatus? = null
)
