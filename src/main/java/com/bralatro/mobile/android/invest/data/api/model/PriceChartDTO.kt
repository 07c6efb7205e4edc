/*
 * Holds one price chart read from JSON: its data points plus currency, decimal count, date format
 * and an optional rightGap.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceChartDTO(
  val rightGap: Long?,
  val currencyCode: String,
  val numberOfDecimals: Long,
  val dateFormat: String,
  val dataPoints: List<DataPointDTO>
)
