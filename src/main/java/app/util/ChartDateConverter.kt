package app.util

import chart.ChartDate

/** Room converter of the database's timestamps: a ChartDate is stored as its epoch milliseconds. */
class ChartDateConverter {
    fun toMillis(date: ChartDate): Long = date.millis

    fun fromMillis(millis: Long): ChartDate = ChartDate(millis)
}
