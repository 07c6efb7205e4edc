package presentation.util

import chart.ChartDate
import org.threeten.bp.Instant

/** Formats dates for display in the user's zone. */
object DateFormatter {
    /** "3 Feb 2025" when [short], else "3 February 2025". */
    fun format(date: ChartDate, short: Boolean = true): String =
        Instant.ofEpochMilli(date.millis).formatDayMonthYear(isShortFormat = short)

    fun formatDate(date: ChartDate): String = format(date)
}
