/*
 * Maps ISO date strings to ChartDate and back through ChartDate.parse and toIsoString.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import dateformat.toIsoString
import chart.ChartDate

class InstantAdapter {

    @FromJson
    fun fromJson(isoDate: String): ChartDate = ChartDate.parse(isoDate)

    @ToJson
    fun toJson(instant: ChartDate): String = instant.toIsoString()

}
