/*
 * Shares two ChartRange constants, day and fiveYears, built once for reuse.
 */
package chart2

import com.bralatro.mobile.android.invest.data.api.model.ChartRange

object ChartRanges {
    val day = ChartRange("day", "1d")
    val fiveYears = ChartRange("five-years", "5y")
}
