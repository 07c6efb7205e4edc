/*
 * Holds one transfer read from JSON. The broker, creationTime, completedDate and daysLeft fields
 * may be null. The other fields are required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.Direction

@JsonClass(generateAdapter = true)
data class TransferDTO(
    val id: Int,
    val tradingAccountId: String,
    val state: TransferStateDTO,
    val direction: Direction,
    val broker: BrokerDTO?,
    val internalAccountType: String,
    val creationTime: String?,
    val completedDate: String?,
    val targetCompletion: String,
    val daysLeft: Int?,
    val percentageComplete: Int
)
