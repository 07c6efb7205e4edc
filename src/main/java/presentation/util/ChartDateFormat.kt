package presentation.util

import chart.ChartDate
import org.threeten.bp.Instant

/** The date part of [date] in the user's zone, e.g. "3 Feb 2025". */
fun formatDate(date: ChartDate): String = Instant.ofEpochMilli(date.millis).formatShortDate()

/** The time part of [date] in the user's zone, e.g. "14:05". */
fun formatTime(date: ChartDate): String = Instant.ofEpochMilli(date.millis).formatTime()
