package util

import chart.ChartDate

/** Dates as the API's query parameters take them: ISO-8601 instants. */
object DateFormatter {
    fun format(date: ChartDate): String = date.toString()
}
