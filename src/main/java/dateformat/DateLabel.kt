package dateformat

import chart.ChartDate
import presentation.util.formatDate

/** The day as a short label, such as "3 Feb 2024". */
fun ChartDate.toLabel(): String = formatDate(this, isShortFormat = true)
