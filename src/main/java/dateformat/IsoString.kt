package dateformat

import chart.ChartDate

/** The ISO-8601 instant text of this date, as the server sends and expects it. */
fun ChartDate.toIsoString(): String = toString()
