/*
 * Formats a chart date's epoch millis as relative date text.
 */
package presentation.util

import chart.ChartDate
import org.threeten.bp.Instant

object TimeFormatter {
    fun format(date: ChartDate): String = Instant.ofEpochMilli(date.millis).formatRelativeDate()
}
