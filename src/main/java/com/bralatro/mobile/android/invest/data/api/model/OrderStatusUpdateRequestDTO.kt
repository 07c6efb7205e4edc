/*
 * Request body with a single required status string, serialized by
 * OrderStatusUpdateRequestDTOJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusUpdateRequestDTO(val status: String)
