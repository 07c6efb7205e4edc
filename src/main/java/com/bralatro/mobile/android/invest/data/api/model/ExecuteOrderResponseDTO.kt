/*
 * Response body with one required String id, read by ExecuteOrderResponseDTOJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecuteOrderResponseDTO(
  val id: String
)
